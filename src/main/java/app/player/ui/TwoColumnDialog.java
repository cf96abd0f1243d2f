// A dialog of two columns of buttons and a wide one, named only by DialogKeyListener kind 0 (which
// keeps left/right presses on its outer buttons); nothing in the app opens it: only what that kind
// touches.
package app.player.ui;

import android.widget.Button;

public class TwoColumnDialog extends androidx.fragment.app.DialogFragment {
    public Button leftTopButton, leftBottomButton, rightTopButton, rightBottomButton, wideButton;
}
