/*
 * Pairs a dayofweek string and a name with a list of CatchUpEpg events; all three start null and
 * change through setters that store references as given, so a caller's later edits to the list
 * show through getEpgEvents.
 */
package ixbeza.player4k.models;

import java.io.Serializable;
import java.util.List;

public class CatchupModel implements Serializable {

    private String dayofweek;
    private String name;
    private List<CatchUpEpg> epgEvents ;


    public String getDayofweek() {
        return dayofweek;
    }

    public List<CatchUpEpg> getEpgEvents() {
        return epgEvents;
    }

    public String getName() {
        return name;
    }

    public void setDayofweek(String dayofweek) {
        this.dayofweek = dayofweek;
    }

    public void setEpgEvents(List<CatchUpEpg> epgEvents) {
        this.epgEvents = epgEvents;
    }

    public void setName(String name) {
        this.name = name;
    }
}
