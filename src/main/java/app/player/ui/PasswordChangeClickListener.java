package app.player.ui;

import android.view.View;

import org.json.JSONObject;

import app.util.AppUtils;
import crypto.CryptoUtils;
import api.PaymentService;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.models.DataRequestBody;

public final class PasswordChangeClickListener implements View.OnClickListener {
    public final int mode;
    public final ParentControlFragment owner;

    public PasswordChangeClickListener(ParentControlFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ParentControlFragment fragment = this.owner;
                if (fragment.currentPasswordField.getText().toString().isEmpty()) {
                    fragment.currentPasswordField.setError(fragment.labels.getParent_pass_cant_empty());
                } else if (fragment.newPasswordField.getText().toString().isEmpty()) {
                    fragment.newPasswordField.setError(fragment.labels.getNew_pass_cant_empty());
                } else if (fragment.newPasswordField.getText().toString().length() != 4) {
                    fragment.newPasswordField.setError(fragment.labels.getNew_pass_length());
                } else if (fragment.confirmPasswordField.getText().toString().isEmpty()) {
                    fragment.confirmPasswordField.setError(fragment.labels.getConfirm_pass_cant_empty());
                } else if (!fragment.savedPassword.equalsIgnoreCase(fragment.currentPasswordField.getText().toString())) {
                    fragment.currentPasswordField.setError(fragment.labels.getPass_incorrect());
                } else if (!fragment.newPasswordField.getText().toString().equalsIgnoreCase(fragment.confirmPasswordField.getText().toString())) {
                    fragment.confirmPasswordField.setError(fragment.labels.getConfirm_pass_not_matched());
                } else {
                    long currentTimeMillis = System.currentTimeMillis();
                    String timeToken = CryptoUtils.encode(AppUtils.getAndroidId(fragment.getContext()) + currentTimeMillis + currentTimeMillis * 2L).replaceAll("[\\n\\r]", "");
                    String deviceToken = CryptoUtils.encode(AppUtils.getAndroidId(fragment.getContext()) + "___" + fragment.deviceKey).replaceAll("[\\n\\r]", "");
                    String deviceTimeToken = CryptoUtils.encode(AppUtils.getAndroidId(fragment.getContext()) + "___" + fragment.deviceKey + "__" + currentTimeMillis).replaceAll("[\\n\\r]", "");
                    String idTimeToken = CryptoUtils.encode(AppUtils.getAndroidId(fragment.getContext()) + currentTimeMillis).replaceAll("[\\n\\r]", "");
                    String idToken = CryptoUtils.encode(AppUtils.getAndroidId(fragment.getContext())).replaceAll("[\\n\\r]", "");
                    String idDigest = CryptoUtils.digest(AppUtils.getAndroidId(fragment.getContext())).replaceAll("[\\n\\r]", "");
                    fragment.savedPassword = fragment.newPasswordField.getText().toString();
                    String macAddress = fragment.prefsHelper.getMacAddress();
                    String parentControl = fragment.savedPassword;
                    String appType = fragment.prefsHelper.getAppType();
                    String version = MyApp.versionName;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("mac_address", macAddress);
                        object.put("parent_control", parentControl);
                        object.put("app_type", appType);
                        object.put("version", version);
                    } catch (Exception e) {
                        // fields that fail to be added are left out of the request
                    }
                    String body = CryptoUtils.encryptJson(object);
                    PaymentService.sendRequest(fragment, 3000, new DataRequestBody(body), ScKitConfig.downloadKey, timeToken, deviceToken, deviceTimeToken, idTimeToken, idToken, idDigest);
                }
                return;
            }
            default:
                this.owner.dismiss();
        }
    }
}
