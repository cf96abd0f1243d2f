// Library internal (appcompat ActionMenuView, whose presenter and callbacks are private or
// package-private): a look-alike with only what ProgressUpdateTask kind 25 and SharedCallbacks touch
// (J = mPresenter, K = mMenuBuilderCallback, P = mOnMenuItemClickListener).
package widgets;

import menu.BuilderCallback;

public final class ActionMenuView {
    public MenuPresenter J;
    public BuilderCallback K;
    public Object P;
}
