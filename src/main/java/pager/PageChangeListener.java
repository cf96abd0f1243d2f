// Library internal (a page/tab change listener SharedCallbacks implements): only the members SharedCallbacks overrides.
package pager;

public interface PageChangeListener {
    void onSelected(int position);

    void onDeselected(int position);

    void onScroll(int position, float ratio);
}
