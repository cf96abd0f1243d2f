// Library internal (a page/tab change listener D_2 implements): only the members D_2 overrides.
package pager;

public interface PageChangeListener {
    void onSelected(int position);

    void onDeselected(int position);

    void onScroll(int position, float ratio);
}
