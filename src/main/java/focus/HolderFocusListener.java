package focus;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tv.catalog.LanguageHolder;
import app.tv.catalog.StringHolder;
import ixbeza.player4k.R;

/**
 * Focus look of a checked-text row of OptionAdapter: kind 3 a language row, any other kind a string
 * row. The focused row gets the focused background and its text scrolls.
 */
public final class HolderFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public HolderFocusListener(int kind, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        CheckedTextView text = kind == 3 ? ((LanguageHolder) holder).checkedView : ((StringHolder) holder).checkedView;
        holder.itemView.setBackgroundResource(hasFocus ? R.color.item_focused : R.color.transparent);
        text.setSelected(hasFocus);
    }
}
