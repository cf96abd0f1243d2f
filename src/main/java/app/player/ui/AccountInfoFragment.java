/*
 * Shows account and subscription details in a full-screen dialog without a title. All the work
 * happens in onCreateView: it binds the views, reads the app info and a saved login from
 * AppSettings, and fills the login rows unless the app is in M3U mode. It then chooses the trial
 * or active status from the expiry date and sets the labels from WordModels texts. The public
 * activity field is read while the view is built and callback is read on dismiss, so the creator
 * has to assign both before the dialog is shown. Clicks on the root view, the dismiss row and the
 * pay button all go to AccountInfoClickListener, told apart by the codes 0, 2 and 1.
 */
package app.player.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util.AppUtils;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.LoginModel;
import ixbeza.player4k.models.WordModels;
import ixbeza.player4k.pages.MainActivity;
import ixbeza.player4k.pages.MainActivityCallback;

public class AccountInfoFragment extends androidx.fragment.app.DialogFragment {

    public MainActivity activity;
    public MainActivityCallback callback;
    public TextView accountView;
    public TextView usernameView;
    public TextView loginUsernameView;
    public TextView infoView;
    public TextView macView;
    public TextView activeConnectionsView;

    public TextView maxConnectionsView;
    public TextView expDateView;
    public TextView appStatusView;
    public Button payButton;
    public TextView expireView;
    public TextView deviceKeyView;
    public TextView appDeviceKeyView;
    public TextView expiredView;
    public TextView trialView;
    public View dismissRow;
    public WordModels words = new WordModels();

    public TextView playlistExpireView;


    public AppSettings settingsHelper;
    public AppInfoModel appInfo;
    public LoginModel loginModel;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style is set in onCreate because a DialogFragment applies it when its dialog is
        // created, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_info, container, false);

        accountView = view.findViewById(R.id.account);
        usernameView = view.findViewById(R.id.username);

        macView = view.findViewById(R.id.mac_address);
        appStatusView = view.findViewById(R.id.app_status);
        expireView = view.findViewById(R.id.expire_date);

        deviceKeyView = view.findViewById(R.id.device_key);
        TextView expDateLabel = view.findViewById(R.id.exp_date_label);
        TextView playlistExpireLabel = view.findViewById(R.id.playlist_expire);
        playlistExpireView = view.findViewById(R.id.playlist_expire_value);
        dismissRow = view.findViewById(R.id.dismiss_row);

        loginUsernameView = view.findViewById(R.id.login_username_value);
        infoView = view.findViewById(R.id.info);
        trialView = view.findViewById(R.id.trial);
        expiredView = view.findViewById(R.id.expired_date);
        appDeviceKeyView = view.findViewById(R.id.app_device_key);
        activeConnectionsView = view.findViewById(R.id.active_login_connections);
        maxConnectionsView = view.findViewById(R.id.max_login_con);
        expDateView = view.findViewById(R.id.app_exp_date);


        dismissRow.setOnClickListener(new AccountInfoClickListener(this, 1));

        payButton = view.findViewById(R.id.pay);
        payButton.setOnClickListener(new AccountInfoClickListener(this, 2));

        view.setOnClickListener(new AccountInfoClickListener(this, 0));


        // AppSettings is built from the activity field, so a null activity at this point reaches
        // AppSettings and AppHelper unchecked.
        settingsHelper = new AppSettings(activity, 0);
        appInfo = settingsHelper.getAppInfo();
        AppSettings helper = settingsHelper;
        LoginModel storedModel = null;
        try {
            // The login is kept as one JSON string under login_models; an empty string means none
            // was saved and leaves loginModel null.
            String json = ((SharedPreferences) helper.store).getString("login_models", "");
            if (json != null && !json.isEmpty()) {
                com.google.gson.Gson gson = helper.gson;
                storedModel = (LoginModel) gson.fromJson(json, com.google.gson.reflect.TypeToken.get(LoginModel.class));
            }
        } catch (Exception e) {
            // unreadable stored login leaves the model empty
        }
        loginModel = storedModel;


        // In M3U mode the four login rows are blanked whatever was stored; outside M3U mode with
        // no readable login they keep the layout's own text.
        if (settingsHelper.isM3uMode()) {
            loginUsernameView.setText("");
            activeConnectionsView.setText("");
            maxConnectionsView.setText("");
            expDateView.setText("");
        } else if (loginModel != null) {
            loginUsernameView.setText(loginModel.getUsername());
            activeConnectionsView.setText(loginModel.getActive_cons());
            maxConnectionsView.setText(loginModel.getMax_connections());
            // exp_date is treated as seconds and multiplied by 1000 for Calendar, so 86400 becomes
            // 86400000 ms; a null or zero value, or a formatting failure, leaves the text as
            // unlimited.
            Long expTimestamp = loginModel.getExp_date();
            String formattedDate = "unlimited";
            if (expTimestamp != null) {
                try {
                    if (expTimestamp.longValue() != 0L) {
                        try {
                            Calendar calendar = Calendar.getInstance(Locale.getDefault());
                            calendar.setTimeInMillis(expTimestamp * 1000L);
                            formattedDate = DateFormat.format("dd/MM/yyyy", calendar).toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            expDateView.setText(formattedDate);
        }

        try {
            // The app expiry is parsed as yyyy-MM-dd in the default time zone; a missing or badly
            // formatted date lands in the catch and gives 0, which the check below sees as already
            // past.
            expiryMillis = dateFormat.parse(appInfo.getExpiredDate()).getTime();
        } catch (Exception e) {
            expiryMillis = 0L;
        }

        infoView.setText(settingsHelper.getMacAddress());
        // 604800000 ms is seven days: unless is_trial is 2, the free-trial text shows once the
        // expiry is at most a week away or already past, so an expiry 3 days out gives about
        // 259200000 ms and falls under the limit.
        if (appInfo.getIs_trial() != 2 && expiryMillis - (new Date()).getTime() <= 604800000L) {
            payButton.setVisibility(View.GONE);
            trialView.setText(words.getFree_trial());
        } else {
            trialView.setText(words.getActive());
            payButton.setVisibility(View.GONE);
        }

        // On Amazon devices the pay button is hidden again, regardless of the status branch above.
        if (AppUtils.isAmazonDevice()) {
            payButton.setVisibility(View.GONE);
        }

        try {
            expiredView.setText(appInfo.getExpiredDate());
        } catch (Exception e) {
            expiredView.setText(words.getUnlimited());
        }

        appDeviceKeyView.setText(appInfo.getDevice_key());
        // From here on, every text comes from the localized set that AppHelper returns for the
        // activity.
        words = AppHelper.getWordModels(activity);
        accountView.setText(words.getAccount());
        usernameView.setText(words.getUsername());
        macView.setText(words.getMac_address());
        expireView.setText(words.getExpire_date());
        appStatusView.setText(words.getApp_status());
        deviceKeyView.setText(words.getDevice_key());
        playlistExpireView.setText(words.getPlaylist_expire_date());
        // The pay label ends with the price in brackets, so a price of 4.99 gives the pay text
        // followed by ($4.99).
        payButton.setText(words.getPay_with_google_pay() + "(" + "$" + appInfo.getPrice() + ")");

        return view;
    }

    /**
     * Field initializers run when the fragment is constructed, so dateFormat exists before
     * onCreateView parses with it; expiryMillis holds the parsed app expiry in epoch milliseconds.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public long expiryMillis = 0;


    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissing resets the activity's dialog icon to the outline drawable through
        // callback.activity, so callback must be set before any dismiss.
        callback.activity.dialogIcon.setImageResource(R.drawable.account_info_outline);
    }
}
