// The extra argument of ItemClickHandler's (ActionHost, ActionExtra) constructor (its kind 7), which
// the constructor ignores. Nothing constructs that kind, so only the type is declared.
package actions;

public abstract class ActionExtra {
}
