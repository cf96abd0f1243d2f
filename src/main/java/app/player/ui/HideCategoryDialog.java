package app.player.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import nx.NativeLoader;

import app.settings.SettingsItem;
import app.tv.catalog.CardAdapter;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.WordModels;

/**
 * onClick, v and w have no Java body. The static block calls NativeLoader.classesInit0(14) once at
 * class load, before any of them can run.
 */
public class HideCategoryDialog extends DialogFragment implements View.OnClickListener {
    public CardAdapter adapter;
    /**
     * No constructor sets these fields; only items, focusIndex and words start with values.
     */
    public ArrayList channelNames;
    public List items = new ArrayList<>();
    public AppSettings helper;
    public String[] itemLabels;
    public String[] itemNames;
    public int mode;
    public int focusIndex = 0;
    public SettingsItem callback;
    public Context context;
    public TextView headerText;
    public RecyclerView recyclerView;
    public Button selectAllButton;
    public Button okButton;
    public Button cancelButton;
    public boolean[] checkedStates;
    public WordModels words = new WordModels();

    static {
        NativeLoader.classesInit0(14);
    }

    @Override
    public final native void onClick(View view);

    @Override
    public final native void onCreate(Bundle bundle);

    @Override
    public final native View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState);
}
