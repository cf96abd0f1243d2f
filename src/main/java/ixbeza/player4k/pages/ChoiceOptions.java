/*
 * A single RecyclerView adapter whose behaviour switches on mode, so every override branches the
 * same way. Modes 0 and 1 bind MenuEntry lists into OptionViewHolder or IconViewHolder rows, and
 * the entry whose pageTag matches the host string gets its selected icon. Mode 2 binds parallel
 * title, subtitle and Drawable arrays into MenuItemHandler rows for a PlayerControlView,
 * collapsing rows the player cannot support. The generic fields host, items, values and extra
 * change type with the mode. In modes 0 and 1, extra only holds a Context after onCreateViewHolder
 * has run, and binding and updateTextStyle depend on it.
 */
package ixbeza.player4k.pages;

import app.ui.browse.ClickListener;
import app.ui.browse.FocusListener;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import playback.MenuItemHandler;

import ixbeza.player4k.R;

public final class ChoiceOptions extends RecyclerView.Adapter {
    // 0: option list with labels, 1: icon-only option list, 2: player settings menu
    public final int mode;
    /**
     * In modes 0 and 1 this is the page tag String compared with each entry's pageTag; in mode 2
     * it is the PlayerControlView.
     */
    public Object host;
    /**
     * An ArrayList or List of MenuEntry in modes 0 and 1, and a String[] of row titles in mode 2.
     * getItemCount casts it, so it must be set before the adapter is attached.
     */
    public Object items;
    /**
     * Mode 2 only: per-row subtitle strings at the same indices as items; a null entry hides that
     * row's subtitle.
     */
    public Object values;
    /**
     * The Context captured in onCreateViewHolder for modes 0 and 1; in mode 2, a Drawable[] of row
     * icons at the same indices as items.
     */
    public Object extra;

    /**
     * Leaves host and items unset, so the caller must assign them before the list is shown.
     */
    public ChoiceOptions(int kind) {
        this.mode = kind;
    }

    @Override
    public final int getItemCount() {
        // Counts whichever collection items holds for the current mode; a mismatch between mode
        // and the type of items fails here first.
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((List) this.items).size();
            default:
                return ((String[]) this.items).length;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
                ImageView imageView = optionViewHolder.icon;
                MenuEntry option = (MenuEntry) ((ArrayList) this.items).get(position);
                // An iconRes of -1 means the entry has no icon, so the ImageView is hidden. For
                // example, with host "live" an entry tagged "live" shows selectedIconRes and all
                // others show iconRes.
                if (option.iconRes != -1) {
                    imageView.setImageResource(option.pageTag.equals((String) this.host) ? option.selectedIconRes : option.iconRes);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                TextView textView = optionViewHolder.label;
                View view = optionViewHolder.itemView;
                textView.setText(option.title);
                view.setOnClickListener(new ClickListener(this, position, option, 1));
                view.setOnFocusChangeListener(new FocusListener(this, optionViewHolder, position, option, 1));
                // Each bind resets the label to normal white text, so a recycled row that was
                // focused does not keep the bold black style.
                updateTextStyle(false, optionViewHolder);
                return;
            case 1:
                IconViewHolder iconViewHolder = (IconViewHolder) holder;
                ImageView menuIcon = iconViewHolder.icon;
                MenuEntry menuEntry = (MenuEntry) ((List) this.items).get(position);
                if (menuEntry.iconRes != -1) {
                    menuIcon.setImageResource(menuEntry.pageTag.equals((String) this.host) ? menuEntry.selectedIconRes : menuEntry.iconRes);
                    menuIcon.setVisibility(View.VISIBLE);
                } else {
                    menuIcon.setVisibility(View.GONE);
                }
                // Icon-only rows get a click listener but no focus listener, so their style never
                // changes on focus.
                iconViewHolder.itemView.setOnClickListener(new ClickListener(this, position, menuEntry, 2));
                return;
            default:
                MenuItemHandler menuItemHandler = (MenuItemHandler) holder;
                View row = menuItemHandler.itemView;
                // Unavailable rows are collapsed instead of removed
                if (isItemEnabled(position)) {
                    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    // A 0x0 layout keeps positions and the item count unchanged while hiding rows
                    // whose player command is missing.
                    row.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                TextView titleText = menuItemHandler.title;
                ImageView iconImage = menuItemHandler.icon;
                TextView subtitleText = menuItemHandler.subtitle;

                titleText.setText(((String[]) this.items)[position]);
                // The mode 2 constructor fills values with nulls, so subtitles stay hidden until
                // entries are assigned.
                String value = ((String[]) this.values)[position];
                if (value == null) {
                    subtitleText.setVisibility(View.GONE);
                } else {
                    subtitleText.setText(value);
                }
                // A null Drawable hides the icon; both branches return because nothing follows in
                // this mode.
                Drawable drawable = ((Drawable[]) this.extra)[position];
                if (drawable == null) {
                    iconImage.setVisibility(View.GONE);
                    return;
                } else {
                    iconImage.setImageDrawable(drawable);
                    return;
                }
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 2:
                // Mode 2 rows use their position as a stable id because the titles array fixes the
                // row set; other modes fall back to the default, RecyclerView.NO_ID.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (this.mode) {
            case 0:
                // Stores the parent's Context for the colour lookups in updateTextStyle; this must
                // happen before any bind in this mode.
                this.extra = viewGroup.getContext();

                OptionViewHolder optionViewHolder = new OptionViewHolder(view = LayoutInflater.from((Context) this.extra)
                        .inflate(R.layout.item_tvlst, viewGroup,
                                false));
                optionViewHolder.icon = view.findViewById(R.id.tv_icon);
                optionViewHolder.label = view.findViewById(R.id.tv_name);
                LinearLayout linearLayout = view.findViewById(R.id.main_item);
                return optionViewHolder;
            case 1:
                this.extra = viewGroup.getContext();
                IconViewHolder iconViewHolder = new IconViewHolder(
                        view = LayoutInflater.from((Context) this.extra).inflate(R.layout.item_text, viewGroup, false));
                iconViewHolder.icon = view.findViewById(R.id.tv_icon);
                view.findViewById(R.id.main_item);
                return iconViewHolder;
            default:
                // Mode 2 inflates with the player view's Context and hands the control view to
                // each MenuItemHandler.
                PlayerControlView controlView = (PlayerControlView) this.host;
                View inflate = LayoutInflater.from(controlView.getContext())
                        .inflate(R.layout.evp_player_list_item, viewGroup, false);

                return new MenuItemHandler(controlView, inflate);
        }
    }

    /**
     * Focused labels get bold black text and others normal white. The colours resolve through the
     * Context kept in extra, so this works only after a view has been created.
     */
    public void updateTextStyle(boolean focused, OptionViewHolder optionViewHolder) {
        TextView textView = optionViewHolder.label;
        if (focused) {
            textView.setTypeface(null, Typeface.BOLD);
            textView.setTextColor(ContextCompat.getColor((Context) this.extra, R.color.black));
            return;
        }
        textView.setTypeface(null, Typeface.NORMAL);
        textView.setTextColor(ContextCompat.getColor((Context) this.extra, R.color.white));
    }

    // Rows 0 and 1 are shown only when the player supports the commands they need
    public boolean isItemEnabled(int position) {
        // With no attached player, every row reports false. With a player, row 0 needs speed and
        // pitch control, row 1 needs both track reading and track selection parameters, and any
        // other row is enabled.
        PlayerControlView controlView = (PlayerControlView) this.host;
        Player exoPlayer = controlView.getPlayer();
        boolean enabled = false;
        if (exoPlayer != null) {
            if (position != 0) {
                if (position != 1) {
                    return true;
                }
                if (exoPlayer.isCommandAvailable(Player.COMMAND_GET_TRACKS) &&
                        controlView.getPlayer().isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS))
                    enabled = true;
                return enabled;
            }
            return exoPlayer.isCommandAvailable(Player.COMMAND_SET_SPEED_AND_PITCH);
        }
        return false;
    }

    /**
     * Sets up mode 2. icons needs at least as many entries as titles because binding indexes both
     * by position, and values is sized to match titles.
     */
    public ChoiceOptions(PlayerControlView controlView, String[] titles, Drawable[] icons) {
        this.mode = 2;
        this.host = controlView;
        this.items = titles;
        this.values = new String[titles.length];
        this.extra = icons;
    }
}
