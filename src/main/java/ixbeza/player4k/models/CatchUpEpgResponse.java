/*
 * Wraps a list of CatchUpEpg entries that starts empty, so reading it yields no null until null is
 * stored; toString prints the list.
 */
package ixbeza.player4k.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CatchUpEpgResponse implements Serializable {

    List<CatchUpEpg> epg_listings = new ArrayList<>();

    public List<CatchUpEpg> getEpg_listings() {
        return epg_listings;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setEpg_listings(List<CatchUpEpg> epg_listings) {
        this.epg_listings = epg_listings;
    }

    @Override
    public String toString() {
        return "CatchUpEpgResponse{" +
                "epg_listings=" + epg_listings +
                '}';
    }
}
