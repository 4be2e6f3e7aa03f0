/*
 * Holds one title string; Episode extends this class.
 */
package item;

/**
 * An entry of a list: its title.
 */
public class SeriesItem {

    public String title;

    public SeriesItem(String title) {
        this.title = title;
    }
}
