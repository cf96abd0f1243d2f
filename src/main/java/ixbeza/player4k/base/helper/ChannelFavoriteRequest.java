package ixbeza.player4k.base.helper;

import android.graphics.Color;

import app.player.ui.SubtitleSettingsFragment;

import io.realm.Realm;

import ixbeza.player4k.models.EPGChannel;

/**
 * Marks the channels of one name in the store: kind 1 favourite, kind 2 locked (LivePlayerFragment,
 * SelectionCallback and the catch-up PIN callback run it with executeTransactionAsync). Kind 5 is
 * the subtitle settings' colour picker callback: the colour picked for the text (value true) or the
 * background.
 */
public final class ChannelFavoriteRequest implements Realm.Transaction {
    public final String name;
    public final boolean value;
    public final int kind;
    public final Object owner;

    public ChannelFavoriteRequest(String name, boolean value, int kind) {
        this.name = name;
        this.owner = null;
        this.value = value;
        this.kind = kind;
    }

    public ChannelFavoriteRequest(SubtitleSettingsFragment owner, boolean value, int kind) {
        this.name = null;
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    public void onColorSelected(String color) {
        SubtitleSettingsFragment fragment = (SubtitleSettingsFragment) owner;
        if (value) {
            fragment.subtitleColor = color;
            fragment.colorPreview.setBackgroundColor(Color.parseColor(color));
        } else {
            fragment.subtitleBgColor = color;
            fragment.backgroundPreview.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    public void execute(Realm realm) {
        for (EPGChannel channel : realm.where(EPGChannel.class).equalTo("name", name).findAll()) {
            if (kind == 1) {
                channel.setIs_favorite(value);
            } else {
                channel.setIs_locked(value);
            }
        }
    }
}
