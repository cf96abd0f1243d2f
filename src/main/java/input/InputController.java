// Library internal (a tap handler that FocusTouchListener's default kind drives; no app code
// constructs that kind): only what it touches.
package input;

public abstract class InputController {
    public long lastTapTime;
    public boolean doubleTapArmed;

    public abstract void handleTap();
}
