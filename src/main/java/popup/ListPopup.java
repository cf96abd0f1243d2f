// Library internal (appcompat ListPopupWindow, whose mDropDownList is package-private): only what
// OrderSpinnerListener kind 1 touches. No app code creates one.
package popup;

public class ListPopup {
    public DropDownList dropDownList;
}
