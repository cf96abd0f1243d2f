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
import ixbeza.player4k.base.helper.AppHelper;

/**
 * The dialog a player shows when playback can't go on (the error after the retries): a title, a
 * message, an exit button and, unless single is set (a movie: nothing comes next), a button for
 * what comes next. With ConfirmDialogFragment's mapping: exit runs listener.onNegative, next runs
 * listener.onPositive and closes the dialog, every dismissal runs listener.onDismissed.
 */
public class PlayEndDialogFragment extends DialogFragment implements View.OnClickListener {
    public DialogActions listener;
    public String title, message;
    public boolean single;
    public Button exitButton, nextButton;

    public static PlayEndDialogFragment newInstance(String title, String message, boolean single) {
        PlayEndDialogFragment dialog = new PlayEndDialogFragment();
        dialog.title = title;
        dialog.message = message;
        dialog.single = single;
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.confirm_dialog, container, false);
        ((TextView) view.findViewById(R.id.title_text)).setText(title);
        ((TextView) view.findViewById(R.id.message_text)).setText(message);
        exitButton = view.findViewById(R.id.ok_button);
        nextButton = view.findViewById(R.id.cancel_button);
        exitButton.setText(AppHelper.getWordModels(getContext()).getExit());
        nextButton.setText(R.string.movie_label_next);
        nextButton.setVisibility(single ? View.GONE : View.VISIBLE);
        exitButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        exitButton.requestFocus();
        return view;
    }

    @Override
    public final void onClick(View view) {
        if (view == exitButton) {
            listener.onNegative();
        } else {
            listener.onPositive();
        }
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
