package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ixbeza.player4k.R;
import ixbeza.player4k.base.view.LiveHorizontalGridView;

public final class SeriesDetailBindingImpl extends SeriesDetailBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.image_backdrop, 1);
        VIEW_IDS.put(R.id.view_placeholder, 2);
        VIEW_IDS.put(R.id.scroll_info, 3);
        VIEW_IDS.put(R.id.txt_series_label, 4);
        VIEW_IDS.put(R.id.image_poster, 5);
        VIEW_IDS.put(R.id.txt_title, 6);
        VIEW_IDS.put(R.id.image_favorite, 7);
        VIEW_IDS.put(R.id.layout_genre, 8);
        VIEW_IDS.put(R.id.txt_genre, 9);
        VIEW_IDS.put(R.id.txt_year, 10);
        VIEW_IDS.put(R.id.txt_seasons, 11);
        VIEW_IDS.put(R.id.txt_quality, 12);
        VIEW_IDS.put(R.id.txt_age, 13);
        VIEW_IDS.put(R.id.txt_rating, 14);
        VIEW_IDS.put(R.id.txt_description, 15);
        VIEW_IDS.put(R.id.txt_cast, 16);
        VIEW_IDS.put(R.id.txt_director, 17);
        VIEW_IDS.put(R.id.btn_play, 18);
        VIEW_IDS.put(R.id.btn_trailer, 19);
        VIEW_IDS.put(R.id.btn_favorite, 20);
        VIEW_IDS.put(R.id.btn_back, 21);
        VIEW_IDS.put(R.id.season_list, 22);
        VIEW_IDS.put(R.id.layout_episodes, 23);
        VIEW_IDS.put(R.id.episode_list, 24);
    }

    public SeriesDetailBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 25, null, VIEW_IDS));
    }

    private SeriesDetailBindingImpl(View root, Object[] bindings) {
        super(root,
                (ImageView) bindings[1],
                (View) bindings[2],
                (ScrollView) bindings[3],
                (TextView) bindings[4],
                (ImageView) bindings[5],
                (TextView) bindings[6],
                (ImageView) bindings[7],
                (LinearLayout) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (TextView) bindings[16],
                (TextView) bindings[17],
                (Button) bindings[18],
                (Button) bindings[19],
                (Button) bindings[20],
                (Button) bindings[21],
                (LiveHorizontalGridView) bindings[22],
                (LinearLayout) bindings[23],
                (LiveHorizontalGridView) bindings[24]);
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
