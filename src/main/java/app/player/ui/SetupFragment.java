/*
 * Full-screen dialog for adding or editing a playlist, either an Xtream account or an M3U URL.
 * onCreateView loads the stored app info and, when selectedIndex points at one of its entries,
 * fills the form from that entry; the tab row swaps between the two forms through
 * ControllerCallback. The submit button runs submitPlaylist, which checks the input, derives the
 * server address and sends an account check whose result ends in onData. appContext and listener
 * are read here but not set by this class, so the caller must assign them before showing the
 * dialog.
 */
package app.player.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import secure.strings.kit.runtime.util.lookup.StringLookup;
import api.ApiClient;
import app.loader.ApiResponseCallback;
import app.loader.DataCallback;

import nx.NativeLoader;

import ixbeza.player4k.R;
import ixbeza.player4k.app.MyApp;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.DataRequestBody;
import ixbeza.player4k.models.WordModels;

public class SetupFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener, DataCallback {
    public TabLayout tabLayout;
    public TextView statusView;
    public TextView footerView;
    public TextView versionView;
    public TextView codeView;
    public TextView titleView;
    public TextView hintView;
    public TextView errorView;
    public EditText nameField;
    public EditText portField;
    public EditText urlField;
    public EditText passwordField;
    public Button submitButton;
    public Context appContext;
    public AppSettings dataHelper;
    public AppInfoModel appInfo;
    public ActionCallback listener;
    public WordModels wordModels = new WordModels();
    public List entries = new ArrayList<>();
    /**
     * -1 means a new playlist; a valid index into entries opens that entry for editing.
     */
    public int selectedIndex = -1;
    public String playlistUrl = "";
    public String m3uUrl = StringLookup.lookup("ScKit-982f6064ad7640fcf80e1f48cd7c118d",
            "ScKit-48870368a59929ad");
    public String dns = "";
    public String dns_url = "";
    /**
     * Kept so that a retry from NoConnectionFragment can submit again under the same name.
     */
    public String playlistName = "";
    /**
     * Empty for a new playlist; onCreateView sets it to the edited entry's id, and it is passed
     * along with the account check.
     */
    public String playlistId = "";
    public boolean enabled = true;

    // Native initialisation for this class.
    static {
        NativeLoader.classesInit0(20);
    }

    /** "xtream" or "m3u": the kind of the playlist sent to the panel. */
    public String playlistType = "";

    /**
     * Sends the form as the playlist called name: tab 0 an Xtream account (username in the name
     * field, server, optional port, password), tab 1 an M3U URL. The account or the URL's server is
     * checked first (ApiResponseCallback, DispatchCallback.onUrlValidated), which then posts the
     * playlist to the panel; the answer comes to onData.
     */
    public final void submitPlaylist(String name) {
        playlistName = name;
        boolean xtream = tabLayout.getSelectedTabPosition() == 0;
        String url = urlField.getText().toString().trim();
        String port = portField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        errorView.setText("");
        // The name and URL are always required, and the password only on the Xtream tab, since the
        // M3U form hides that field.
        if (name.isEmpty() || url.isEmpty() || (xtream && password.isEmpty())) {
            errorView.setText(wordModels.getFill_fields());
            return;
        }
        Uri uri = Uri.parse(url);
        // Only http or https URLs with a host pass; a bare host typed without a scheme parses with
        // no host and fails here.
        if (uri.getHost() == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) {
            errorView.setText(wordModels.getInvalid_url());
            return;
        }
        String username;
        // On the Xtream tab, a port typed in its own field replaces any port in the URL. Otherwise
        // the URL's port is kept, and a getPort() of -1, meaning no port was given, adds no port
        // part. Path and query are dropped in both cases.
        if (xtream && !port.isEmpty()) {
            dns = uri.getScheme() + "://" + uri.getHost() + ":" + port;
        } else {
            dns = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
        }
        dns_url = dns + "/";
        if (xtream) {
            username = name;
            // The username and password are URL-encoded, so characters such as & or spaces in them
            // can't break the query.
            playlistUrl = dns + "/get.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password) + "&type=m3u_plus&output=ts";
            playlistType = "xtream";
        } else {
            // On the M3U tab, the credentials come from the URL's query; either may be null when
            // the URL lacks it, and the password field's value is discarded.
            username = uri.getQueryParameter("username");
            password = uri.getQueryParameter("password");
            playlistUrl = url;
            playlistType = "m3u";
        }
        // The client is built on the dns just derived; ApiResponseCallback gets 0 for the Xtream
        // form and 1 for M3U.
        ApiClient.create(getDNS()).getAccountInfo(username, password).enqueue(new ApiResponseCallback(new DispatchCallback(this, 7, playlistId), xtream ? 0 : 1));
    }

    /** Tab 0: the Xtream account form. */
    public final void showXtreamForm() {
        nameField.setHint(R.string.settings_setup_username);
        urlField.setHint(R.string.settings_setup_server);
        portField.setVisibility(View.VISIBLE);
        passwordField.setVisibility(View.VISIBLE);
        errorView.setText("");
    }

    /** Tab 1: the M3U URL form. */
    public final void showM3uForm() {
        nameField.setHint(R.string.settings_setup_name);
        urlField.setHint(R.string.settings_setup_url);
        portField.setVisibility(View.GONE);
        passwordField.setVisibility(View.GONE);
        errorView.setText("");
    }

    /**
     * The panel's answer to the playlist (code 1000): saved, the stored app info takes the answer,
     * the form closes and listener hears it; no answer (the panel's address is unknown here) offers
     * a retry.
     */
    @Override
    public final void onData(DataRequestBody body, int code) {
        // A missing body or missing data offers a retry; isAdded guards getChildFragmentManager,
        // which throws once the fragment is detached.
        if (body == null || body.getData() == null) {
            if (isAdded()) {
                NoConnectionFragment dialog = new NoConnectionFragment();
                dialog.context = appContext;
                dialog.detail = wordModels.getPlaylist_is_not_working();
                // ResultCallback kind 0 makes ClickDispatcher kind 5 call
                // submitPlaylist(playlistName) again on this fragment.
                dialog.callback = new ResultCallback(0, this);
                dialog.show(getChildFragmentManager(), "fragment_no_connection");
            }
            return;
        }
        // A parse failure or a null model skips storing the app info, but the save is still
        // reported and the dialog still closes.
        try {
            AppInfoModel model = dataHelper.gson.fromJson(body.getData(), AppInfoModel.class);
            if (model != null) {
                dataHelper.storeAppInfo(model);
            }
        } catch (Exception ignored) {
        }
        Toast.makeText(appContext, R.string.settings_setup_saved, Toast.LENGTH_SHORT).show();
        dismiss();
        // listener must be set by the caller; it runs after dismiss.
        listener.onTrigger();
    }

    public String getDNS() {
        return dns;
    }

    public String getDNSURL() {
        return dns_url;
    }

    @Override
    public final void onClick(View view) {
        // Only the submit button is wired to this listener, and the name is trimmed before
        // submitting.
        if (view.getId() == R.id.setup_submit_button) {
            submitPlaylist(nameField.getText().toString().trim());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup, container, false);
        // dataHelper and wordModels are created here, so appContext must already be set when the
        // view is built.
        dataHelper = new AppSettings(appContext, 0);
        wordModels = AppHelper.getWordModels(appContext);
        appInfo = dataHelper.getAppInfo();
        entries = appInfo.getResult();
        tabLayout = view.findViewById(R.id.setup_tab_layout);
        titleView = view.findViewById(R.id.setup_title_view);
        hintView = view.findViewById(R.id.setup_hint_view);
        statusView = view.findViewById(R.id.setup_status_view);
        codeView = view.findViewById(R.id.setup_code_view);
        errorView = view.findViewById(R.id.setup_error_view);
        versionView = view.findViewById(R.id.setup_version_view);
        footerView = view.findViewById(R.id.setup_footer_view);
        nameField = view.findViewById(R.id.setup_name_field);
        urlField = view.findViewById(R.id.setup_url_field);
        portField = view.findViewById(R.id.setup_port_field);
        passwordField = view.findViewById(R.id.setup_password_field);
        submitButton = view.findViewById(R.id.setup_submit_button);

        // Editing needs selectedIndex inside entries; -1 or an out-of-range index opens an empty
        // add form.
        boolean editing = selectedIndex >= 0 && selectedIndex < entries.size();
        titleView.setText(editing ? wordModels.getEdit() : wordModels.getAdd_playlist());
        hintView.setText(wordModels.getTo_add_manage() + " " + wordModels.getVia_website());
        footerView.setText(appInfo.getWebSite_link());
        codeView.setText(wordModels.getMac_address() + ": " + dataHelper.getMacAddress() + "\n" + wordModels.getDevice_key() + ": " + dataHelper.getDeviceKey());
        statusView.setText(wordModels.getExpire_date() + ": " + appInfo.getExpiredDate());
        versionView.setText(MyApp.versionName);
        portField.setHint(R.string.settings_setup_port);
        passwordField.setHint(R.string.settings_setup_password);
        submitButton.setText(wordModels.getOk());
        submitButton.setOnClickListener(this);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.settings_setup_xtream));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.settings_setup_m3u));
        boolean xtream = true;
        if (editing) {
            AppInfoModel.UrlModel model = (AppInfoModel.UrlModel) entries.get(selectedIndex);
            playlistId = model.getId();
            // An entry with a non-empty username is treated as Xtream and shows its username in
            // the name field; otherwise the M3U tab shows its name.
            xtream = model.getUsername() != null && !model.getUsername().isEmpty();
            nameField.setText(xtream ? model.getUsername() : model.getName());
            urlField.setText(model.getUrl());
            passwordField.setText(model.getPassword());
        }
        // The tab is chosen and its form shown before ControllerCallback is registered, so this
        // first choice is applied directly rather than through the listener.
        tabLayout.selectTab(tabLayout.getTabAt(xtream ? 0 : 1));
        if (xtream) {
            showXtreamForm();
        } else {
            showM3uForm();
        }
        tabLayout.addOnTabSelectedListener(new ControllerCallback(this));
        nameField.requestFocus();
        return view;
    }
}
