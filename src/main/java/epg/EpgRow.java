/*
 * Holds one EPG table row: a fixed type string and the raw channel and programme lists that row
 * displays.
 */
package epg;

import java.util.ArrayList;

/**
 * A row of the EPG table: "logo" shows its channel, "listings" the channel's programmes.
 */
public class EpgRow {

    public final String type;
    public ArrayList channels;
    public ArrayList items;

    public EpgRow(String type) {
        this.type = type;
    }
}
