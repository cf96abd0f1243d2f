package app.tv.catalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import app.ui.browse.ClickListener;
import app.ui.browse.FocusListener;
import images.ImageLoader;
import ixbeza.player4k.R;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.models.CastModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.MovieModel;
import ixbeza.player4k.models.SeriesModel;

/**
 * Cards by kind: 0 the cast of a movie (CastModel, listener an ItemClickHandler), 1 a check list
 * (names with their checked states, listener a Function2 told (index, new state)), 2 channels,
 * 3 series and 4 movies of the search rows (listener a ContentSelectListener). Kinds 0, 2, 3 and 4
 * show items; kind 1 shows names.
 */
public final class CardAdapter extends RecyclerView.Adapter {

    public final int kind;
    public Context context;
    public List items;
    public Object listener;
    public String[] names;
    public boolean[] checked;

    public CardAdapter(int kind) {
        this.kind = kind;
    }

    /** Check list: one row per name, checked where checkedStates says so. */
    public CardAdapter(String[] names, boolean[] checkedStates, Object listener) {
        this.kind = 1;
        this.names = names;
        this.checked = checkedStates;
        this.listener = listener;
    }

    /** Redraws one check row after its state changed. */
    public final void refresh(int position) {
        notifyItemChanged(position);
    }

    /** Checks or unchecks every row. */
    public final void setAllChecked(boolean isChecked) {
        Arrays.fill(this.checked, isChecked);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        if (kind == 1) {
            return names == null ? 0 : names.length;
        }
        return items == null ? 0 : items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (kind) {
            case 1: {
                View v = inflater.inflate(R.layout.item_checked_text, parent, false);
                CheckedTextHolder h = new CheckedTextHolder(v);
                h.checkedView = v.findViewById(R.id.txt_title);
                return h;
            }
            case 2: {
                View v = inflater.inflate(R.layout.item_cast, parent, false);
                ChannelViewHolder h = new ChannelViewHolder(v);
                h.nameText = v.findViewById(R.id.txt_title);
                h.logoIcon = v.findViewById(R.id.img_logo);
                return h;
            }
            case 3: {
                View v = inflater.inflate(R.layout.item_cast, parent, false);
                SeriesViewHolder h = new SeriesViewHolder(v);
                h.titleText = v.findViewById(R.id.txt_title);
                h.coverImage = v.findViewById(R.id.img_logo);
                return h;
            }
            default:
                // Kind 0 (cast) and 4 (movies): name and picture.
                return new MovieCreditHolder(inflater.inflate(R.layout.item_cast, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0: {
                MovieCreditHolder h = (MovieCreditHolder) holder;
                CastModel cast = (CastModel) items.get(position);
                h.nameText.setText(cast.getName());
                ImageLoader.loadRounded(context, h.coverImage, ScKitConfig.userKey + cast.getProfile_path(),
                        R.drawable.poster_placeholder, R.drawable.poster_error, 710, 960, 40);
                h.coverImage.setScaleX(0.9f);
                h.coverImage.setScaleY(0.9f);
                h.itemView.setOnClickListener(new ClickListener(this, position, cast, 3));
                h.itemView.setOnFocusChangeListener(new FocusListener(this, cast, position, h, 2));
                return;
            }
            case 1: {
                CheckedTextHolder h = (CheckedTextHolder) holder;
                h.checkedView.setText(names[position]);
                h.checkedView.setChecked(checked[position]);
                h.itemView.setOnClickListener(new PositionClickListener(this, position, 7));
                h.itemView.setOnFocusChangeListener(new ViewFocusListener(this, h, position, 6));
                return;
            }
            case 2: {
                ChannelViewHolder h = (ChannelViewHolder) holder;
                EPGChannel channel = (EPGChannel) items.get(position);
                h.nameText.setText(channel.getName());
                ImageLoader.load(context, h.logoIcon, channel.getStream_icon(),
                        R.drawable.ic_channel_placeholder, R.drawable.ic_channel_placeholder, 520, 400);
                View root = h.itemView;
                root.setScaleX(0.95f);
                root.setScaleY(0.95f);
                root.setBackgroundResource(R.drawable.bg_channel_card);
                root.setOnClickListener(new ClickListener(this, position, channel, 12));
                root.setOnFocusChangeListener(new FocusListener(this, h, channel, position, 8));
                root.setOnTouchListener(new ItemTouchListener(this, h, channel, position, 0));
                return;
            }
            case 3: {
                SeriesViewHolder h = (SeriesViewHolder) holder;
                SeriesModel series = (SeriesModel) items.get(position);
                h.titleText.setText(series.getName());
                ImageLoader.load(context, h.coverImage, series.getStream_icon(),
                        R.drawable.poster_placeholder, R.drawable.poster_error, 670, 1000, 40);
                setCardUnfocused(h.coverImage);
                h.itemView.setOnClickListener(new ClickListener(this, position, series, 13));
                h.itemView.setOnFocusChangeListener(new FocusListener(this, h, series, position, 9));
                h.itemView.setOnTouchListener(new ItemTouchListener(this, h, series, position, 1));
                return;
            }
            default: {
                MovieCreditHolder h = (MovieCreditHolder) holder;
                MovieModel movie = (MovieModel) items.get(position);
                h.nameText.setText(movie.getName());
                ImageLoader.load(context, h.coverImage, movie.getStreamIcon(),
                        R.drawable.poster_placeholder, R.drawable.poster_error, 670, 1000, 40);
                setCardUnfocused(h.coverImage);
                h.itemView.setOnClickListener(new ClickListener(this, position, movie, 15));
                h.itemView.setOnFocusChangeListener(new FocusListener(this, h, movie, position, 11));
                h.itemView.setOnTouchListener(new ItemTouchListener(this, h, movie, position, 2));
                return;
            }
        }
    }

    /** The unfocused look that the focus and touch listeners restore. */
    private static void setCardUnfocused(View card) {
        card.setScaleX(0.95f);
        card.setScaleY(0.95f);
        card.setBackgroundResource(R.drawable.bg_card);
    }
}
