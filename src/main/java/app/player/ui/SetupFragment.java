package app.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import secure.strings.kit.runtime.util.lookup.StringLookup;
import app.player.request.RequestCallback;

import nx.NativeLoader;

import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.AppInfoModel;
import ixbeza.player4k.models.DataRequestBody;
import ixbeza.player4k.models.WordModels;

public class SetupFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener, RequestCallback {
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
    public int selectedIndex = -1;
    public String token = "";
    public String m3uUrl = StringLookup.lookup("ScKit-982f6064ad7640fcf80e1f48cd7c118d",
            "ScKit-48870368a59929ad");
    public String dns = "";
    public String dns_url = "";
    public String playlistName = "";
    public String playlistId = "";
    public boolean enabled = true;

    // Native initialisation for this class.
    static {
        NativeLoader.classesInit0(20);
    }

    public final native void U(String name);

    public final native void V();

    public final native void W();

    @Override
    public final native void b(DataRequestBody body, int code);

    public native String getDNS();

    public native String getDNSURL();

    @Override
    public final native void onClick(View view);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
}
