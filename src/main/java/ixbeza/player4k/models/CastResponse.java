/*
 * Carries an id and its list of CastModel entries, readable only through getters; cast is null
 * until something fills it, and toString prints both.
 */
package ixbeza.player4k.models;

import java.util.List;

public class CastResponse {

    int id;
    List<CastModel> cast ;

    public List<CastModel> getCast() {
        return cast;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CastResponse{" +
                "id=" + id +
                ", cast=" + cast +
                '}';
    }
}
