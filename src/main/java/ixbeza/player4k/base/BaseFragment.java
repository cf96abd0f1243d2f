package ixbeza.player4k.base;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.t_2;

import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.models.WordModels;

public abstract class BaseFragment extends t_2 {
    public WordModels wordModels = new WordModels();
    public AppSettings helper;
    public String searchQuery = "";

    @Override
    public void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        wordModels = AppHelper.loadWordModels(j());
        helper = new AppSettings(j(), 0);
    }

    public abstract void refreshContent();

    public abstract boolean canGoBack();

    public abstract void reloadData();

    public abstract boolean handleKeyEvent(KeyEvent event);

    public boolean supportsSearch() { return false; }
}
