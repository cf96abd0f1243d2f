/*
 * Asks the user to confirm an app update, showing a title, a message and two button labels that
 * the creator puts in the public fields before the view is built. Confirm either starts an APK
 * download through the settings screen or just closes the dialog, depending on downloadEnabled;
 * cancel always closes it.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.settings.ApkDownloadTask;
import app.settings.OptionChangeListener;
import app.settings.SettingsFragment;
import app.util.AppUtils;
import ixbeza.player4k.R;

public class ApkUpdateFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    /**
     * These texts are copied into the views only in onCreateView, so changing them after the
     * dialog is shown does not update the open views.
     */
    public String titleText = "";
    public String messageText = "";
    public String confirmText = "";
    public String cancelText = "";
    public OptionChangeListener updateController;
    public boolean downloadEnabled = false;

    public TextView titleView, messageView;
    public Button confirmButton, cancelButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apk_update, container, false);


        messageView = view.findViewById(R.id.message);
        confirmButton = view.findViewById(R.id.ok);
        cancelButton = view.findViewById(R.id.cancel);
        titleView = view.findViewById(R.id.settings_title);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleView.setText(titleText);
        messageView.setText(messageText);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);

        return view;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.ok) {
            if (downloadEnabled) {
                // The download runs through updateController.fragment, whose appInfo supplies the
                // APK link as the task's only argument; this path does not dismiss the dialog, so
                // it stays open.
                SettingsFragment fragment = updateController.fragment;
                AppUtils.isAmazonDevice();
                ApkDownloadTask task = new ApkDownloadTask(fragment);
                task.execute(new String[]{fragment.appInfo.getApk_link()});
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }
}
