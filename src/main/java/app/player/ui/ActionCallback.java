/*
 * No-argument hook; SetupFragment holds one as listener and fires it.
 */
package app.player.ui;

public interface ActionCallback {
    void onTrigger();
}
