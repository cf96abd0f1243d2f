// Library internal (appcompat DropDownListView, package-private): only what OrderSpinnerListener
// kind 1 touches.
package popup;

public class DropDownList {
    public boolean listSelectionHidden;

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
