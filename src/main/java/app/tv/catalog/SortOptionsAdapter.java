package app.tv.catalog;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The sort orders of a movie or series grid (AppHelper.getSortOptions) in a spinner; the
 * position is the sort index (0 source order, 1 newest, 2 A-Z, 3 Z-A).
 */
public final class SortOptionsAdapter extends ArrayAdapter<CharSequence> {

    public SortOptionsAdapter(Context context, List options) {
        super(context, android.R.layout.simple_spinner_item, options);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
