// The host type of ItemClickHandler's (ActionHost, ActionExtra) constructor (its kind 7). Nothing
// constructs that kind, so only the type is declared.
package actions;

public abstract class ActionHost {
}
