package ixbeza.player4k.base.helper;

import io.realm.Realm;

import ixbeza.player4k.models.EPGChannel;

/**
 * Marks the channels of one name in the store: kind 1 favourite, kind 2 locked (LivePlayerFragment,
 * SelectionCallback and the catch-up PIN callback run it with executeTransactionAsync).
 */
public final class ChannelFavoriteRequest implements Realm.Transaction {
    public final String name;
    public final boolean value;
    public final int kind;

    public ChannelFavoriteRequest(String name, boolean value, int kind) {
        this.name = name;
        this.value = value;
        this.kind = kind;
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
