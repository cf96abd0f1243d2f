/*
 * Full-screen confirmation dialog with a title, a message and two buttons whose texts come from
 * newInstance. The caller sets callback before showing it, and every dismissal ends in
 * callback.onDismissed. A tap on the background dismisses, cancel_button (labelled secondaryLabel)
 * runs onPositive and dismisses, ok_button (labelled primaryLabel) runs onNegative, and keys go to
 * DialogKeyListener kind 3.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ixbeza.player4k.R;

public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Must be set before the dialog can be dismissed, since onDismiss calls it without a null
     * check.
     */
    public DialogActions callback;
    public TextView titleText, messageText;
    public Button primaryButton, secondaryButton;
    public String title, message, primaryLabel, secondaryLabel;

    public static ConfirmDialogFragment newInstance(String title, String message, String primaryToken, String negativeToken) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.title = title;
        dialog.message = message;
        dialog.primaryLabel = primaryToken;
        dialog.secondaryLabel = negativeToken;
        return dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, including those from listener kinds 0 and 1.
        callback.onDismissed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                  ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.confirm_dialog, container, false);
        View.OnClickListener listener = new ConfirmDialogClickListener(this, 0);
        // Kind 0: a click on the background area dismisses without calling onPositive or
        // onNegative.
        view.setOnClickListener(listener);

        titleText = view.findViewById(R.id.title_text);
        messageText = view.findViewById(R.id.message_text);

        titleText.setText(title);
        messageText.setText(message);

        primaryButton = view.findViewById(R.id.ok_button);
        secondaryButton = view.findViewById(R.id.cancel_button);

        secondaryButton.setOnClickListener(new ConfirmDialogClickListener(this, 1));
        primaryButton.setOnClickListener(new ConfirmDialogClickListener(this, 2));

        primaryButton.setText(primaryLabel);
        secondaryButton.setText(secondaryLabel);

        // Set a KeyListener to the DialogFragment to intercept key events
        getDialog().setOnKeyListener(new DialogKeyListener(this, 3));

        // Initial focus goes to cancel_button, the button wired to onPositive.
        secondaryButton.requestFocus();
        return view;
    }

}
