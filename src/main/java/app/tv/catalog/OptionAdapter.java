/*
 * Binds the rows of one settings list from the untyped data field, which each override casts to
 * the list or array its kind expects. The row at selectedPosition is marked as checked. On every
 * bind each row gets a PositionClickListener and a holder-based focus listener, built with the row
 * position. Only the string kind has a full constructor; for the other kinds the caller fills
 * data, selectedPosition and listener after OptionAdapter(int).
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import focus.HolderFocusListener;
import ixbeza.player4k.models.LanguageModel;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;

/**
 * Multi-purpose adapter for settings-style lists: languages (kind 0),
 * plain strings (kind 1) and colors (any other kind).
 */
public final class OptionAdapter extends RecyclerView.Adapter {

    /**
     * Chooses the layout and how data is cast; it is fixed at construction.
     */
    public final int kind;
    /**
     * Holds a LanguageModel list, a String list or a String array of colour strings, depending on
     * kind.
     */
    public Object data;
    /**
     * The row drawn as checked; in the language and string kinds that row also requests focus when
     * bound.
     */
    public int selectedPosition;
    public Function2 listener;

    public OptionAdapter(int kind) {
        this.kind = kind;
    }

    /** Simple string list shown as checked items. */
    public OptionAdapter(ArrayList<String> items, int selectedPosition, Function2 listener) {
        this.kind             = 1;
        this.data             = items;
        this.selectedPosition = selectedPosition;
        this.listener         = listener;
    }

    @Override
    public int getItemCount() {
        switch (kind) {
            // All three kinds count a null data field as empty, so an adapter built with
            // OptionAdapter(int) shows nothing until data is set.
            case 0: { List<LanguageModel> l = (List<LanguageModel>) data; return l == null ? 0 : l.size(); }
            case 1: { List<String>        l = (List<String>)        data; return l == null ? 0 : l.size(); }
            default: { String[]           s = (String[])            data; return s == null ? 0 : s.length; }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
                // Languages and strings share the item_checked_text layout but use separate holder
                // types, which the casts in bind rely on.
                View v = com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_checked_text, parent, false);
                LanguageHolder h = new LanguageHolder(v);
                h.checkedView = v.findViewById(R.id.txt_title);
                return h;
            }
            case 1: {
                View v = com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_checked_text, parent, false);
                StringHolder h = new StringHolder(v);
                h.checkedView = v.findViewById(R.id.txt_title);
                return h;
            }
            default: {
                View v = com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_color, parent, false);
                ColorHolder h = new ColorHolder(v);
                h.colorView = v.findViewById(R.id.img_color);
                h.checkView = v.findViewById(R.id.img_color_check);
                return h;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0: {
                LanguageHolder h = (LanguageHolder) holder;
                final CheckedTextView checked = h.checkedView;
                final View root = h.itemView;

                List<LanguageModel> langs = (List<LanguageModel>) data;
                checked.setText(langs.get(position).getName());
                // setChecked runs for both outcomes, so a recycled row loses a stale check.
                checked.setChecked(selectedPosition == position);

                root.setOnClickListener(new PositionClickListener(this, position, 2));
                root.setOnFocusChangeListener(new HolderFocusListener(3, h));

                if (selectedPosition == position) {
                    root.requestFocus();
                }
                break;
            }
            case 1: {
                StringHolder h = (StringHolder) holder;
                final CheckedTextView checked = h.checkedView;
                final View root = h.itemView;

                List<String> items = (List<String>) data;
                checked.setText(items.get(position));

                // The selected string row gets focus and the bg_item_selected background as well
                // as the check.
                if (selectedPosition == position) {
                    checked.setChecked(true);
                    root.requestFocus();
                    root.setBackgroundResource(R.drawable.bg_item_selected);
                } else {
                    checked.setChecked(false);
                }

                root.setOnClickListener(new PositionClickListener(this, position, 3));
                root.setOnFocusChangeListener(new HolderFocusListener(4, h));
                break;
            }
            default: {
                ColorHolder h = (ColorHolder) holder;
                final ImageView colorView = h.colorView;
                final ImageView check = h.checkView;

                String[] colors = (String[]) data;
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for anything it cannot read, so every entry must be a
                // valid colour string.
                colorView.setColorFilter(Color.parseColor(colors[position]));

                View root = h.itemView;
                root.setOnClickListener(new PositionClickListener(this, position, 5));
                root.setOnFocusChangeListener(new ViewFocusListener(this, h, position, 4));

                // A colour row shows a check icon instead of a checked state, and it does not
                // request focus.
                if (selectedPosition == position) {
                    check.setVisibility(View.VISIBLE);
                } else {
                    check.setVisibility(View.GONE);
                }
                break;
            }
        }
    }
}
