/*
 * Reuses SeriesItem's title field and adds the episode id and the container extension, which
 * DetailsSeriesActivity sets to "mp4" when the panel omits it.
 */
package item;

/**
 * An episode of a series season: the panel's episode id, its title and container extension; the
 * episode list of the details screen shows it by title.
 */
public class Episode extends SeriesItem {

    public String id;
    public String extension;

    public Episode(String id, String title, String extension) {
        super(title);
        this.id = id;
        this.extension = extension;
    }
}
