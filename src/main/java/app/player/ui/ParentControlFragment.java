package app.player.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.loader.DataCallback;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.DataRequestBody;
import ixbeza.player4k.models.WordModels;

/**
 * Settings' parental control: changes the parental password. PasswordChangeClickListener checks
 * the fields and posts the new password to the panel (request code 3000); the panel's answer
 * saves it (pref parental_pin), a failed request leaves the old one.
 */
public class ParentControlFragment extends androidx.fragment.app.DialogFragment implements DataCallback {
    public Context context;
    public AppSettings prefsHelper;
    public WordModels labels = new WordModels();
    public String savedPassword = "";
    public String deviceKey = "";
    public TextView titleView;
    public EditText currentPasswordField, newPasswordField, confirmPasswordField;
    public Button okButton, cancelButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_parent_control, container, false);
        prefsHelper = new AppSettings(context, 0);
        labels = AppHelper.getWordModels(context);
        savedPassword = prefsHelper.getParentalPin();
        deviceKey = prefsHelper.getDeviceKey();
        titleView = view.findViewById(R.id.parent_control_title);
        currentPasswordField = view.findViewById(R.id.parent_control_current);
        newPasswordField = view.findViewById(R.id.parent_control_new);
        confirmPasswordField = view.findViewById(R.id.parent_control_confirm);
        okButton = view.findViewById(R.id.parent_control_ok);
        cancelButton = view.findViewById(R.id.parent_control_cancel);
        titleView.setText(labels.getParent_control());
        okButton.setText(labels.getOk());
        cancelButton.setText(labels.getCancel());
        okButton.setOnClickListener(new PasswordChangeClickListener(this, 0));
        cancelButton.setOnClickListener(new PasswordChangeClickListener(this, 1));
        currentPasswordField.requestFocus();
        return view;
    }

    @Override
    public void onData(DataRequestBody body, int code) {
        if (body == null || body.getData() == null) {
            savedPassword = prefsHelper.getParentalPin();
            Toast.makeText(context, R.string.settings_pin_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences.Editor editor = ((SharedPreferences) prefsHelper.store).edit();
        editor.putString("parental_pin", savedPassword);
        editor.apply();
        Toast.makeText(context, R.string.settings_pin_changed, Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
