// Library internal (appcompat MenuItemImpl); it declares no members.
package menu;

public final class MenuItemModel {
}
