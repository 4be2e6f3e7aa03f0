/*
 * Holds a season's id and display name; DetailsSeriesActivity sorts seasons by the id read as a
 * number.
 */
package item;

/**
 * A season of a series; id "0" marks an entry that loads nothing.
 */
public class SeasonItem {

    public String id;
    public String name;

    public SeasonItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
