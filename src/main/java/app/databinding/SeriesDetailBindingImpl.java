package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ixbeza.player4k.R;
import ixbeza.player4k.base.view.LiveVerticalGridView;
import pl.droidsonroids.gif.GifImageView;

public final class SeriesDetailBindingImpl extends SeriesDetailBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title_text, 1);
        VIEW_IDS.put(R.id.category_list, 2);
        VIEW_IDS.put(R.id.series_grid, 3);
        VIEW_IDS.put(R.id.sort_spinner, 4);
        VIEW_IDS.put(R.id.backdrop_image, 5);
        VIEW_IDS.put(R.id.favorite_icon, 6);
        VIEW_IDS.put(R.id.loading_view, 7);
        VIEW_IDS.put(R.id.info_layout, 8);
        VIEW_IDS.put(R.id.genre_layout, 9);
        VIEW_IDS.put(R.id.name_text, 10);
        VIEW_IDS.put(R.id.genre_text, 11);
        VIEW_IDS.put(R.id.release_text, 12);
        VIEW_IDS.put(R.id.seasons_text, 13);
        VIEW_IDS.put(R.id.quality_text, 14);
        VIEW_IDS.put(R.id.age_text, 15);
        VIEW_IDS.put(R.id.rating_text, 16);
        VIEW_IDS.put(R.id.plot_text, 17);
        VIEW_IDS.put(R.id.cast_text, 18);
        VIEW_IDS.put(R.id.director_text, 19);
    }

    public SeriesDetailBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 20, null, VIEW_IDS));
    }

    private SeriesDetailBindingImpl(View root, Object[] bindings) {
        super(root,
                (TextView) bindings[1],
                (LiveVerticalGridView) bindings[2],
                (LiveVerticalGridView) bindings[3],
                (Spinner) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (GifImageView) bindings[7],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[19]);
        this.setRootTag(root);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
