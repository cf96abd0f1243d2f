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

import java.util.List;

import nx.NativeLoader;

import app.settings.SettingsItem;
import app.tv.catalog.CardAdapter;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.WordModels;

/**
 * onClick, v and w have no Java body. The static block calls NativeLoader.classesInit0(10) once at
 * class load, before any of them can run.
 */
public class HomeCategoryDialog extends DialogFragment implements View.OnClickListener {
    public CardAdapter adapter;
    /**
     * No constructor sets these fields; only words starts with a value, and items stays null until
     * assigned.
     */
    public int selectedIndex;
    public Context context;
    public AppSettings helper;
    public String[] itemLabels;
    public String[] itemNames;
    public SettingsItem callback;
    public int mode;
    public TextView headerText;
    public RecyclerView recyclerView;
    public Button selectAllButton;
    public Button okButton;
    public Button cancelButton;
    public boolean[] checkedStates;
    public List items;
    public WordModels words = new WordModels();

    static {
        NativeLoader.classesInit0(10);
    }

    @Override
    public final native void onClick(View view);

    @Override
    public final native void onCreate(Bundle bundle);

    @Override
    public final native View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState);
}
