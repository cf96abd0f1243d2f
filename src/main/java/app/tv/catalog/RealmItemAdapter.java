/*
 * Shows a Realm collection of series (viewType 0) or movies (any other viewType) as poster rows.
 * While attached to a RecyclerView it keeps a change listener registered on the collection. The
 * listener is added in onAttachedToRecyclerView and removed in onDetachedFromRecyclerView, and
 * both steps are skipped when the data is missing or no longer valid. Binding reads each row
 * through getItem, loads the poster and shows favourite and progress state. It then attaches
 * click, focus and long-press listener objects that receive this adapter and the row's position.
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.material.datepicker.CommonHelpers;

import io.realm.RealmModel;
import io.realm.OrderedRealmCollection;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.RealmResults;

import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.browse.ClickListener;
import images.ImageLoader;

public final class RealmItemAdapter extends RecyclerView.Adapter {


    /**
     * Not set by the constructor; it must be assigned before the first bind because poster loading
     * uses it.
     */
    public Context context;
    /**
     * Also left unset by the constructor; ItemLongClickListener casts it to the series or movie
     * callback type, so it must match viewType.
     */
    public Object listener;
    /**
     * Defaults to 0, so the first row requests focus when bound unless the owner sets another
     * index.
     */
    public int selectedPosition;
    public final boolean autoUpdate;
    public OrderedRealmCollection items;
    public final OrderedRealmCollectionChangeListener changeListener;
    public final boolean hasStableIds;

/**
 * Fixed per adapter and used instead of the per-position view type, so every row in one adapter is
 * of the same kind.
 */
public final int viewType;

    public RealmItemAdapter(OrderedRealmCollection data, int viewType) {
      	this.viewType = viewType;
	this.items = data;
        this.autoUpdate = true;
        this.changeListener = new ResultsChangeListener(this);
        this.hasStableIds = true;
    }

    @Override
    public final int getItemCount() {
        return isDataValid() ? items.size() : 0;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if(autoUpdate && isDataValid()) {
            // Registering here and removing on detach ties the listener's lifetime to the
            // attachment; a RealmList or any other collection that is not RealmResults throws at
            // this point.
            addChangeListener(items);
        }
    }

 @Override
     public final void onBindViewHolder(RecyclerView.ViewHolder parentViewHolder, int position) {
switch(viewType) {
	case 0:
{
        PosterHolder posterHolder = (PosterHolder) parentViewHolder;
        ImageView favoriteIcon = posterHolder.favoriteIcon;
        // This is how we get the object
        SeriesModel item = (SeriesModel)getItem(position);
        if (item.isIs_favorite()) {
            favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            favoriteIcon.setVisibility(View.GONE);
        }

        ImageView posterIcon = posterHolder.posterIcon;
        View itemView = posterHolder.itemView;
	ImageLoader.load(context, posterIcon, item.getStream_icon(), R.drawable.poster_placeholder, R.drawable.poster_error, 670, 1000, 40);
        itemView.setOnClickListener(new ClickListener(this, position, item, 17));
        itemView.setOnFocusChangeListener(new ViewFocusListener(this, posterHolder, position, 3));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, item, position,0));

        if (this.selectedPosition == position) {
            // Requesting focus on each bind of the selected row moves focus back to it whenever
            // that row is rebound.
            itemView.requestFocus();
        }
      return;
}
default:{
        PosterHolder posterHolder = (PosterHolder) parentViewHolder;

        ImageView favoriteIcon = posterHolder.favoriteIcon;
        ProgressBar progressBar = posterHolder.progressBar;

        MovieModel item = (MovieModel) getItem(position);
        if (item.isIs_favorite()) {
            favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            favoriteIcon.setVisibility(View.GONE);
        }

        // A progress value of 0 hides the bar; any other value is written to the bar and shows it.
        if (item.getPro() == 0) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setProgress(item.getPro());
            progressBar.setVisibility(View.VISIBLE);
        }

        ImageView posterIcon = posterHolder.posterIcon;
        View itemView = posterHolder.itemView;
	ImageLoader.load(context, posterIcon, item.getStreamIcon(),R.drawable.poster_placeholder,R.drawable.poster_error,670,1000,40);
 	itemView.setOnClickListener(new ClickListener(this, position, item, 18));
        itemView.setOnFocusChangeListener(new ViewFocusListener(this, posterHolder, position, 5));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, item, position,1));

        if (this.selectedPosition == position) {
            itemView.requestFocus();
        }
       return;
}
  }
}

@Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	// Switches on the adapter's own viewType, not the parameter, and both kinds inflate the same
	// poster layout.
	switch(this.viewType) {
	case 0:
{
        return new PosterHolder(CommonHelpers.inflate(parent, R.layout.item_poster, parent, false));
}
default:
{
        return new PosterHolder(CommonHelpers.inflate(parent, R.layout.item_poster, parent, false));
}
}
}

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if(autoUpdate && isDataValid()) {
            removeChangeListener(items);
        }
    }


    public final RealmModel getItem(int index) {
        if(index < 0) {
            throw new IllegalArgumentException(CommonHelpers.withPrefix(index, "Only indexes >= 0 are allowed. Input was: "));
        } else {
            // Out-of-range or invalid data gives null rather than an exception, as with index 5 in
            // a five-item collection; only negative indexes throw.
            if (items != null && index >= items.size() || !isDataValid()) {
                return null;
            }
            return (RealmModel) items.get(index);
        }
    }

    public final boolean isDataValid() {
        // A Realm collection stops being valid once its Realm is closed, so this check guards
        // every access.
        return items != null && items.isValid();
    }

    /**
     * Only RealmResults collections are supported, and any other type throws.
     */
    public final void addChangeListener(OrderedRealmCollection data) {
        if(data instanceof RealmResults) {
            RealmResults results = (RealmResults) data;
            if (changeListener == null) {
                throw new IllegalArgumentException("Listener should not be null");
            }
            results.addChangeListener(changeListener);
        } else {
            throw new IllegalArgumentException("RealmCollection not supported: " + data.getClass());
        }
    }

    public final void removeChangeListener(OrderedRealmCollection data) {
        if(data instanceof RealmResults) {
            RealmResults results = (RealmResults) data;
            // Removal needs the same listener instance that was added, which the final
            // changeListener field provides.
            results.removeChangeListener(changeListener);
        } else {
            throw new IllegalArgumentException("RealmCollection not supported: " + data.getClass());
        }
    }



}
