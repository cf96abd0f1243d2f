/*
 * Lets the user edit subtitle size, text color, background color and an on/off flag in a
 * full-screen dialog. onCreateView loads the saved values from AppSettings into fields, and each
 * click in onClick changes only those fields and the views until OK writes them back; Cancel drops
 * the edits. The color rows open a ColorPickerFragment as a child dialog, seeded with the current
 * unsaved values. appContext must be assigned by the creator before the view is built, because the
 * settings and texts are read through it.
 */
package app.player.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.AppSettings;
import ixbeza.player4k.base.helper.ChannelFavoriteRequest;
import ixbeza.player4k.models.WordModels;

public class SubtitleSettingsFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener {
    public Context appContext;
    public AppSettings settingsHelper;
    /**
     * onCreateView replaces the step and limits according to the device type, so these starting
     * values do not stay in effect once the view exists.
     */
    public int sizeStep = 5, minSize = 12, maxSize = 60, subtitleSize;
    public String subtitleColor;
    public String subtitleBgColor;
    public WordModels words = new WordModels();
    public boolean enabled = false;

    public TextView settingsTitle, sizeLabel, colorLabel, backgroundLabel, sizeValue;
    public ConstraintLayout enableRow, colorRow, backgroundRow;
    public ImageButton decreaseButton, increaseButton;
    public ImageView colorPreview, backgroundPreview;
    public SwitchCompat enableSwitch;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subtitle_setting, container, false);

        settingsHelper = new AppSettings(appContext, 0);
        words = AppHelper.getWordModels(appContext);


        if (AppHelper.isTvDevice(appContext)) {
            sizeStep = 5;
            minSize = 12;
            maxSize = 1000;
        } else {
            sizeStep = 2;
            minSize = 6;
            maxSize = 48;
        }

        subtitleSize = settingsHelper.getSubtitleSize();
        subtitleColor = settingsHelper.getSubtitleTextColor();
        subtitleBgColor = settingsHelper.getSubtitleBackgroundColor();
        enabled = settingsHelper.isSubtitleEnabled();

        settingsTitle = view.findViewById(R.id.settings_title);
        sizeLabel = view.findViewById(R.id.subtitle_size_label);
        colorLabel = view.findViewById(R.id.subtitle_color_value);
        backgroundLabel = view.findViewById(R.id.subtitle_background_label);
        sizeValue = view.findViewById(R.id.subtitle_size_value);
        enableRow = view.findViewById(R.id.enable_layout);
        colorRow = view.findViewById(R.id.subtitle_color_layout);
        backgroundRow = view.findViewById(R.id.subtitle_background_layout);
        decreaseButton = view.findViewById(R.id.subtitle_size_decrease);
        increaseButton = view.findViewById(R.id.subtitle_size_increase);
        colorPreview = view.findViewById(R.id.subtitle_color_preview);
        backgroundPreview = view.findViewById(R.id.subtitle_background_preview);
        enableSwitch = view.findViewById(R.id.subtitle_enable);
        TextView enableLabel = view.findViewById(R.id.subtitle_enable_label);

        enableLabel.setText(words.getEnable_subtitles());

        enableRow.setOnClickListener(this);
        colorRow.setOnClickListener(this);
        backgroundRow.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        increaseButton.setOnClickListener(this);

        Button okButton = view.findViewById(R.id.ok);
        okButton.setOnClickListener(this);

        Button cancelButton = view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);

        sizeLabel.setText(words.getSubtitel_size());
        settingsTitle.setText(words.getSubtitle_settings());
        colorLabel.setText(words.getSubtitel_color());
        backgroundLabel.setText(words.getSubtitel_background());

        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());

        sizeValue.setText(subtitleSize + "pt");
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so the
        // stored colors must be in a form it accepts, such as #RRGGBB, or building the view fails.
        colorPreview.setBackgroundColor(Color.parseColor(subtitleColor));
        backgroundPreview.setBackgroundColor(Color.parseColor(subtitleBgColor));
        enableSwitch.setChecked(enabled);

        // Initial focus is put on the enable row so a remote-control user starts there instead of
        // wherever the system would place focus.
        enableRow.requestFocus();

        return view;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.subtitle_color_layout) {
            showColorPicker(true);
        } else if (id == R.id.subtitle_background_layout) {
            showColorPicker(false);
        } else if (id == R.id.enable_layout) {
            // Clicking the row toggles the flag and the switch together, so the switch mirrors the
            // field until OK saves it.
            enabled = !enabled;
            enableSwitch.setChecked(enabled);
        } else if (id == R.id.subtitle_size_decrease) {
            // A step is taken only if it stays within range: on a TV, 17 goes to 12, but 15 stays
            // at 15 because it is below 12 + 5.
            if (subtitleSize >= minSize + sizeStep) {
                subtitleSize -= sizeStep;
                sizeValue.setText(subtitleSize + "pt");
            }
        } else if (id == R.id.subtitle_size_increase) {
            // The same guard applies upward: on a non-TV device 46 goes to 48, while 47 stays
            // because it is above 48 - 2; a stored size already outside the range can still move
            // back toward it.
            if (subtitleSize <= (maxSize - sizeStep)) {
                subtitleSize += sizeStep;
                sizeValue.setText(subtitleSize + "pt");
            }
        } else if (id == R.id.ok) {
            // Size goes through setSubtitleSize, while the colors and the flag are written
            // straight into the store under subtitle_color, subtitle_bg_color and subtitle_enable,
            // each with its own editor and apply, which saves asynchronously; the dialog then
            // closes.
            settingsHelper.setSubtitleSize(subtitleSize);
            SharedPreferences.Editor colorEditor = ((SharedPreferences) settingsHelper.store).edit();
            colorEditor.putString("subtitle_color", subtitleColor);
            colorEditor.apply();
            SharedPreferences.Editor bgColorEditor = ((SharedPreferences) settingsHelper.store).edit();
            bgColorEditor.putString("subtitle_bg_color", subtitleBgColor);
            bgColorEditor.apply();
            SharedPreferences.Editor enableEditor = ((SharedPreferences) settingsHelper.store).edit();
            enableEditor.putBoolean("subtitle_enable", enabled);
            enableEditor.apply();
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    public final void showColorPicker(boolean isTextColor) {
        // The picker goes into this dialog's child fragment manager, so its lifecycle follows this
        // fragment rather than the activity.
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);

        String tag = "fragment_subtitle_color";
        androidx.fragment.app.Fragment previous = fragmentManager.findFragmentByTag(tag);
        // If a picker with this tag already exists, it is handed to CommonHelpers.removeFragment
        // and the method returns, so that click opens no new picker.
        if (previous != null) {
            com.google.android.material.datepicker.CommonHelpers.removeFragment(fragmentTransaction, previous, null, false);
            return;
        }

        Context context = getContext();
        String color = subtitleColor;
        String background = subtitleBgColor;
        int size = subtitleSize;
        // The picker gets the current unsaved color, background and size plus the mode flag, so it
        // reflects edits made here before OK.
        ColorPickerFragment colorPickerFragment = new ColorPickerFragment();
        colorPickerFragment.context = context;
        colorPickerFragment.isTextColorMode = isTextColor;
        colorPickerFragment.textColor = color;
        colorPickerFragment.backgroundColor = background;
        colorPickerFragment.textSize = size;
        colorPickerFragment.pickerState = new ChannelFavoriteRequest(this, isTextColor, 5);

        // The tag matches the lookup above, which is how a second call finds this picker.
        colorPickerFragment.show(fragmentManager, "fragment_subtitle_color");
    }
}
