// Library internal (leanback, a SearchBar runnable R8 renamed E_2): only what ProgressUpdateTask
// kind 19 touches (a = the search bar).
package androidx.leanback.widget;

public final class E_2 {
    public widgets.SearchBar a;
}
