/*
 * Drives one RecyclerView in six row layouts, chosen by the kind value fixed at construction:
 * catchup days (0), movie credits (1), channels (2), seasons (3), an icon list with one checked
 * name (4), and player option strings (any other kind). The three untyped fields items, extra and
 * callback mean different things for each kind. Every override switches on kind and casts them
 * back, so each field must hold the type its kind expects or a ClassCastException follows.
 * focusedPosition marks the highlighted, checked or focus-taking row. The click and focus
 * listeners built during bind receive the adapter itself together with the row position.
 */
package app.tv.catalog;

import ixbeza.player4k.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.browse.ClickListener;
import app.ui.browse.FocusListener;
import images.ImageLoader;
import ixbeza.player4k.pages.catchup.CatchupActionHandler;
import app.player.ui.SelectionCallback;
import app.player.ui.ItemClickHandler;
import ixbeza.player4k.base.KeyCount;
import ixbeza.player4k.base.ScKitConfig;
import ixbeza.player4k.models.CatchupModel;
import ixbeza.player4k.models.EPGChannel;
import ixbeza.player4k.models.MovieCreditModel;
import ixbeza.player4k.models.Season;
import ixbeza.player4k.pages.movie.MovieCreditActivity;

import androidx.recyclerview.widget.RecyclerView;

public final class CatalogAdapter extends RecyclerView.Adapter {

    /**
     * Selects both the layout and the meaning of the untyped fields; being final, one adapter
     * never changes layout.
     */
    public final int kind;
    /**
     * Row data: the catchup, channel or season list for kinds 0, 2 and 3; the KeyCount list for
     * kind 4; a float array for the default kind; for kind 1, the object cast to
     * MovieCreditActivity when loading images.
     */
    public Object items;
    /**
     * Holds the Context for kinds 0, 2 and 3, the ItemClickHandler for kind 4, the credit list for
     * kind 1 and the option texts for the default kind.
     */
    public Object extra;
    /**
     * Holds the catchup handler for kind 0, the channel host for kind 2, the selected name for
     * kind 4 and, for the default kind, the PlayerControlView whose context builds the rows.
     */
    public Object callback;
    /**
     * Compared against each bound position; -1 never matches a row, so it means nothing is
     * highlighted.
     */
    public int focusedPosition;

    /**
     * Leaves every other field at its Java default, so the caller must fill items, extra and
     * callback to match the kind. This is the only constructor that yields kinds 1 and 3.
     */
    public CatalogAdapter(int kind) {
        this.kind = kind;
    }

    /** Catchup list. */
    public CatalogAdapter(Context context, ArrayList<CatchupModel> categories, CatchupActionHandler listener) {
        this.kind = 0;
        // Starts at -1, so no day is highlighted until setItems supplies a selection.
        this.focusedPosition = -1;
        this.extra = context;
        this.items = categories;
        this.callback = listener;
    }

    /** Channel list. */
    public CatalogAdapter(Context context, List<EPGChannel> channels, int focusedPosition, SelectionCallback host) {
        this.kind = 2;
        this.extra = context;
        this.items = channels;
        // Unlike the catchup list, the channel list starts with a caller-chosen row highlighted.
        this.focusedPosition = focusedPosition;
        this.callback = host;
    }

    /** Icon list with the entry named {@code selectedName} checked. */
    public CatalogAdapter(ArrayList<KeyCount> entries, String selectedName, ItemClickHandler host) {
        this.kind = 4;
        // Position 0 requests focus on its first bind, and onBindViewHolder then resets this to
        // -1.
        this.focusedPosition = 0;
        this.items = entries;
        this.extra = host;
        // Here the name to check is kept in callback and the click host in extra, the reverse of
        // the arrangement for kinds 0 and 2.
        this.callback = selectedName;
    }

    /** String options with their values. */
    public CatalogAdapter(androidx.media3.ui.PlayerControlView owner, String[] texts, float[] values) {
        // focusedPosition keeps its default of 0, so the first option is drawn selected until it
        // is changed.
        this.kind = 5;
        this.callback = owner;
        this.extra = texts;
        this.items = values;
    }

    // ── getItemCount ──────────────────────────────────────────────────────

    @Override
    public int getItemCount() {
        // Kinds 0 to 3 count a null list as empty. Kind 4 and the default kind dereference items
        // or extra directly, so these must be set before the list is laid out.
        switch (kind) {
            case 0: { List<CatchupModel> l = (List<CatchupModel>) items; return l != null ? l.size() : 0; }
            // For this kind the credit list lives in extra, not items.
            case 1: { ArrayList<MovieCreditModel> l = (ArrayList<MovieCreditModel>) extra; return l != null ? l.size() : 0; }
            case 2: { List<EPGChannel> l = (List<EPGChannel>) items; return l != null ? l.size() : 0; }
            case 3: { List<Season> l = (List<Season>) items; return l != null ? l.size() : 0; }
            case 4: { return ((List<?>) items).size(); }
            default: return ((String[]) extra).length;
        }
    }

    // ── onCreateViewHolder ────────────────────────────────────────────────

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
                // The catchup and season kinds share the item_day layout and the ItemHolder type;
                // only the season branch changes the width.
                View v = com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_day, parent, false);
                return new ItemHolder(v);
            }
            case 1: {
                View v = com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_cast, parent, false);
                return new MovieCreditHolder(v);
            }
            case 2: {
                View v = com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_channel, parent, false);
                // Looks up each child view once here, so each bind only sets values on the
                // holder's fields.
                ChannelHolder h = new ChannelHolder(v);
                h.nameView = v.findViewById(R.id.txt_title);
                h.numberView = v.findViewById(R.id.txt_channel_number);
                h.logoView = v.findViewById(R.id.img_channel_logo);
                h.favoriteIcon = v.findViewById(R.id.img_favorite);
                h.archiveIcon = v.findViewById(R.id.img_archive);
                h.lockIcon = v.findViewById(R.id.img_lock);
                h.selectedIndicator = v.findViewById(R.id.selected_indicator);
                return h;
            }
            case 3: {
                View v = com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_day, parent, false);
                // the day layout fills its column; in the season row each season is as wide as its name
                v.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                return new ItemHolder(v);
            }
            case 4: {
                View v = com.google.android.material.datepicker.CommonHelpers.inflate(parent, R.layout.item_setting, parent, false);
                ProviderHolder h = new ProviderHolder(v);
                h.optionIcon = v.findViewById(R.id.img_option_icon);
                h.titleText = v.findViewById(R.id.txt_option_name);
                h.checkIcon = v.findViewById(R.id.img_option_check);
                return h;
            }
            default: {
                // Builds the row from the player control view's context rather than the parent's,
                // so the row is styled by that context.
                View v = LayoutInflater.from(((androidx.media3.ui.PlayerControlView) callback).getContext())
                        .inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
                return new u1.j_2(v);
            }
        }
    }

    // ── getItemId ─────────────────────────────────────────────────────────

    @Override
    public long getItemId(int position) {
        // Only kind 4 reports an id, and that id is the position itself. Every other kind falls
        // back to RecyclerView's default of NO_ID.
        switch (kind) {
            case 4: return position;
            default: return super.getItemId(position);
        }
    }

    // ── onBindViewHolder ──────────────────────────────────────────────────

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0: { // catchup
                ItemHolder h = (ItemHolder) holder;
                CatchupModel item = ((List<CatchupModel>) items).get(position);

                h.titleView.setText(item.getName());

                View root = h.itemView;
                // The listeners are recreated on every bind with the current position, so a
                // recycled view never reports the row it held before.
                root.setOnFocusChangeListener(new ViewFocusListener(this, h, position, 0));
                root.setOnClickListener(new ClickListener(this, position, item, 4));
                // Applies the background and highlight for the view's focus at bind time. A row
                // that is already focused also notifies the catchup handler here.
                updateItemState(h, position, root.isFocused());
                break;
            }
            case 1: { // movie credits
                MovieCreditHolder h = (MovieCreditHolder) holder;
                ArrayList<MovieCreditModel> list = (ArrayList<MovieCreditModel>) extra;
                MovieCreditModel item = list.get(position);

                h.nameText.setText(item.getTitle());
                // The image address is ScKitConfig.userKey joined with the credit's poster path.
                // The object in items is cast to MovieCreditActivity for the load, so kind 1
                // requires one there.
                ImageLoader.loadRounded((MovieCreditActivity) items, h.coverImage,
                        ScKitConfig.userKey + item.getPoster_path(),
                        R.drawable.poster_placeholder, R.drawable.poster_error, 710, 960, 40);

                View root = h.itemView;
                root.setOnClickListener(new ClickListener(this, position, item, 7));
                root.setOnFocusChangeListener(new MovieFocusListener(this, h, item, position));
                root.setOnTouchListener(new MovieTouchListener(this, h, item, position));

                // focusedPosition is not cleared in this kind, so every rebind of that row, for
                // example after scrolling it back into view, pulls focus to it again.
                if (focusedPosition == position) root.requestFocus();
                break;
            }
            case 2: { // channels
                ChannelHolder h = (ChannelHolder) holder;
                Context context = (Context) extra;
                EPGChannel item = ((List<EPGChannel>) items).get(position);

                h.nameView.setText(item.getName());
                h.numberView.setText(String.valueOf(item.getNum()));

                // Each flag icon is set in both branches because recycled views keep the previous
                // row's visibility.
                if (item.is_favorite()) h.favoriteIcon.setVisibility(View.VISIBLE);
                else h.favoriteIcon.setVisibility(View.GONE);
                if (item.is_locked()) h.lockIcon.setVisibility(View.VISIBLE);
                else h.lockIcon.setVisibility(View.GONE);
                // The archive icon shows when tv_archive equals "1", compared ignoring case.
                if (item.getTv_archive().equalsIgnoreCase("1")) h.archiveIcon.setVisibility(View.VISIBLE);
                else h.archiveIcon.setVisibility(View.GONE);

                ImageLoader.load((Context) extra, h.logoView, item.getStream_icon(),
                        R.drawable.ic_channel_placeholder, R.drawable.ic_channel_placeholder, 520, 400);

                View root = h.itemView;
                root.setOnClickListener(new ClickListener(this, position, item, 11));
                root.setOnFocusChangeListener(new FocusListener(this, h, item, position, 7));
                root.setOnLongClickListener(new ChannelLongClickListener(this, item, position));

                // The highlight follows focusedPosition, not view focus: the chosen channel keeps
                // its colour and indicator while focus moves elsewhere.
                if (focusedPosition == position) {
                    h.nameView.setTextColor(context.getResources().getColor(R.color.text_selected));
                    h.selectedIndicator.setVisibility(View.VISIBLE);
                } else {
                    h.nameView.setTextColor(context.getResources().getColor(R.color.text_normal));
                    h.selectedIndicator.setVisibility(View.GONE);
                }
                break;
            }
            case 3: { // seasons
                ItemHolder h = (ItemHolder) holder;
                Context context = (Context) extra;
                Season item = ((List<Season>) items).get(position);

                // A null or empty season name falls back to a 1-based label; position 2 gives
                // "Season 3".
                if (item.getName() != null && !item.getName().isEmpty()) {
                    h.titleView.setText(item.getName());
                } else {
                    h.titleView.setText("Season " + (position + 1));
                }

                h.itemView.setOnFocusChangeListener(new FocusListener(this, h, item, position, 12));
                h.itemView.setOnClickListener(new ClickListener(this, position, item, 16));

                // The background is read from the view's focus at the moment of binding.
                if (h.itemView.isFocused())
                    h.itemView.setBackgroundResource(R.color.item_focused);
                else
                    h.itemView.setBackgroundResource(R.color.transparent);

                // The text colour and indicator mark focusedPosition independently of focus, as in
                // the channel list.
                if (position == focusedPosition) {
                    h.titleView.setTextColor(context.getResources().getColor(R.color.text_selected));
                    h.selectedIndicator.setVisibility(View.VISIBLE);
                } else {
                    h.titleView.setTextColor(context.getResources().getColor(R.color.text_normal));
                    h.selectedIndicator.setVisibility(View.GONE);
                }
                break;
            }
            case 4: { // icon list with the selected name checked
                ProviderHolder h = (ProviderHolder) holder;

                // KeyCount.count is used as a drawable resource id and name as the label; the list
                // element is fetched again for each field.
                h.optionIcon.setImageResource(((KeyCount) ((List<?>) items).get(position)).count);
                h.titleText.setText(((KeyCount) ((List<?>) items).get(position)).name);

                // Objects.equals compares the entry's name with the selected name, so two nulls
                // count as a match.
                if (Objects.equals((String) callback, ((KeyCount) ((List<?>) items).get(position)).name)) {
                    h.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    h.checkIcon.setVisibility(View.GONE);
                }

                View root = h.itemView;
                // Focus is requested only once: clearing focusedPosition to -1 stops later rebinds
                // of the same row, such as after scrolling, from taking focus back.
                if (focusedPosition == position) {
                    root.requestFocus();
                    focusedPosition = -1;
                }
                root.setOnFocusChangeListener(new PositionFocusListener(this, position));
                root.setOnClickListener(new PositionClickListener(this, position, 4));
                break;
            }
            default: { // string options
                u1.j_2 h = (u1.j_2) holder;
                final View check = h.v;
                final View root = h.itemView;

                String[] texts = (String[]) extra;
                // Guards the array access; rows are counted from the same texts array.
                if (position < texts.length) h.u.setText(texts[position]);

                // setSelected drives the selected state of the row's drawables. The check uses
                // INVISIBLE rather than GONE so every row keeps the check's space.
                if (position == focusedPosition) {
                    root.setSelected(true);
                    check.setVisibility(View.VISIBLE);
                } else {
                    root.setSelected(false);
                    check.setVisibility(View.INVISIBLE);
                }
                root.setOnClickListener(new PositionClickListener(this, position, 6));
                break;
            }
        }
    }

    /** Replaces the items and the focused position, then refreshes. */
    public void setItems(int selected, List<CatchupModel> list) {
        // onBindViewHolder and updateItemState read items as a CatchupModel list for kind 0, which
        // is the list this method stores.
        this.items = list;
        this.focusedPosition = selected;
        // notifyDataSetChanged rebinds every visible row, which redraws both the old and the new
        // highlight.
        this.notifyDataSetChanged();
    }

    /**
     * Paints one catchup row: the background comes from the focus flag passed in, and the text
     * colour and indicator come from focusedPosition. It reads extra as a Context and items as the
     * catchup list, so it only fits kind 0.
     */
    public void updateItemState(ItemHolder holder, int position, boolean focused) {
        View indicator = holder.selectedIndicator;
        TextView title = holder.titleView;
        View root = holder.itemView;
        Context context = (Context) this.extra;
        CatchupModel item = ((List<CatchupModel>) this.items).get(position);
        if (focused) {
            ((CatchupActionHandler) this.callback).invoke(item, position, Boolean.FALSE);
            root.setBackgroundResource(R.color.item_focused);
        } else {
            root.setBackgroundResource(R.color.transparent);
        }

        // Color & indicator
        if (position == this.focusedPosition) {
            title.setTextColor(context.getResources().getColor(R.color.text_selected));
            indicator.setVisibility(View.VISIBLE);
        } else {
            title.setTextColor(context.getResources().getColor(R.color.text_normal));
            indicator.setVisibility(View.GONE);
        }
    }
}
