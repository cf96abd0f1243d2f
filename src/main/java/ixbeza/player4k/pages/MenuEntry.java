package ixbeza.player4k.pages;

/** An entry of MainActivity's side menu: its icon, the icon while its page is shown, its text and its page tag. */
public final class MenuEntry {
    public final int iconRes;
    public final int selectedIconRes;
    public final String title;
    public final String pageTag;

    public MenuEntry(int iconRes, int selectedIconRes, String title, String pageTag) {
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.title = title;
        this.pageTag = pageTag;
    }
}
