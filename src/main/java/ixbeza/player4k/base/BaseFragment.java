/*
 * Abstract base for the app's fragments that gives each one the shared word strings and an
 * AppSettings instance, and declares the refresh, back, reload and key hooks each subclass must
 * supply.
 */
package ixbeza.player4k.base;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.WordModels;

public abstract class BaseFragment extends Fragment {
    public WordModels wordModels = new WordModels();
    public AppSettings helper;
    public String searchQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both need a Context, which getContext() gives only once the fragment is attached, so
        // they are built here; the field initializer keeps wordModels non-null before this point.
        wordModels = AppHelper.getWordModels(getContext());
        helper = new AppSettings(getContext(), 0);
    }

    public abstract void refreshContent();

    public abstract boolean canGoBack();

    public abstract void reloadData();

    public abstract boolean handleKeyEvent(KeyEvent event);

    public boolean supportsSearch() { return false; }
}
