package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the settings page (layout fragment_settings, SettingsFragment): the title, the
 * entries' grid, the version and device lines, the pay and secondary buttons.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
    public final TextView settingsTitle;
    public final RecyclerView recyclerView;
    public final TextView versionText;
    public final TextView deviceInfoText;
    public final Button payButton;
    public final Button secondaryButton;

    public FragmentSettingsBinding(View root,
                                   TextView settingsTitle,
                                   RecyclerView recyclerView,
                                   TextView versionText,
                                   TextView deviceInfoText,
                                   Button payButton,
                                   Button secondaryButton) {
        super(null, root, 0);
        this.settingsTitle = settingsTitle;
        this.recyclerView = recyclerView;
        this.versionText = versionText;
        this.deviceInfoText = deviceInfoText;
        this.payButton = payButton;
        this.secondaryButton = secondaryButton;
    }

    public static final int NO_ID = 0;
}
