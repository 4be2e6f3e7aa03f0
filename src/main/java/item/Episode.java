package item;

/**
 * An episode of a series season: the panel's episode id, its title, container extension and
 * cover; the episode list of the details screen shows it by title.
 */
public class Episode extends SeriesItem {

    public String id;
    public String extension;
    public String cover;

    public Episode(String id, String title, String extension, String cover) {
        super(title);
        this.id = id;
        this.extension = extension;
        this.cover = cover;
    }
}
