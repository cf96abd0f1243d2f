package app.player.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tv.catalog.OptionAdapter;
import ixbeza.player4k.R;
import ixbeza.player4k.base.helper.AppHelper;
import ixbeza.player4k.base.helper.ChannelFavoriteRequest;
import ixbeza.player4k.models.WordModels;

/**
 * The colour grid of the subtitle settings, for the text colour (isTextColorMode) or the
 * background. A click picks a colour and shows it in the preview (FunctionAdapter kind 8); OK hands
 * the picked colour to pickerState, cancel and Back close.
 */
public class ColorPickerFragment extends androidx.fragment.app.DialogFragment {
    public static final int COLUMNS = 6;

    public Context context;
    public boolean isTextColorMode;
    public String textColor = "#FFFFFF";
    public String backgroundColor = "#000000";
    public int textSize;
    public ChannelFavoriteRequest pickerState;
    public int selectedIndex = 0;
    public int focusedPosition = 0;
    public String[] textColors = {"#FFFFFF", "#FFFF00", "#00FF00", "#00FFFF", "#FF9800", "#FF0000",
            "#FF00FF", "#2196F3", "#0000FF", "#C0C0C0", "#808080", "#000000"};
    public String[] backgroundColors = {"#000000", "#80000000", "#00000000", "#FFFFFF", "#808080", "#333333",
            "#0D47A1", "#1B5E20", "#B71C1C", "#4A148C", "#FFEB3B", "#795548"};
    public WordModels words = new WordModels();
    public TextView titleView, previewView;
    public RecyclerView colorGrid;
    public OptionAdapter colorAdapter;
    public Button okButton, cancelButton;
    /** Where D-pad down from the grid's last row goes. */
    public View belowGridView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_color_picker, container, false);
        words = AppHelper.getWordModels(context);
        titleView = view.findViewById(R.id.color_picker_title);
        previewView = view.findViewById(R.id.color_picker_preview);
        colorGrid = view.findViewById(R.id.color_picker_grid);
        okButton = view.findViewById(R.id.color_picker_ok);
        cancelButton = view.findViewById(R.id.color_picker_cancel);
        belowGridView = okButton;
        titleView.setText(isTextColorMode ? words.getSubtitel_color() : words.getSubtitel_background());
        okButton.setText(words.getOk());
        cancelButton.setText(words.getCancel());

        String[] colors = isTextColorMode ? textColors : backgroundColors;
        String current = isTextColorMode ? textColor : backgroundColor;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i].equalsIgnoreCase(current)) {
                selectedIndex = i;
            }
        }
        focusedPosition = selectedIndex;
        previewView.setTextColor(Color.parseColor(textColor));
        previewView.setBackgroundColor(Color.parseColor(backgroundColor));
        if (textSize > 0) {
            previewView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        colorAdapter = new OptionAdapter(2);
        colorAdapter.data = colors;
        colorAdapter.selectedPosition = selectedIndex;
        colorAdapter.listener = new FunctionAdapter(8, this);
        colorGrid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        colorGrid.setAdapter(colorAdapter);
        colorGrid.requestFocus();

        okButton.setOnClickListener(v -> {
            pickerState.onColorSelected((isTextColorMode ? textColors : backgroundColors)[selectedIndex]);
            dismiss();
        });
        cancelButton.setOnClickListener(v -> dismiss());
        getDialog().setOnKeyListener(new DialogKeyListener(this, 10));
        return view;
    }
}
