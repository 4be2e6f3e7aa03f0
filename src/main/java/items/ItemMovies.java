/*
 * Holds one movie as seven public strings; the constructor sets six of them and leaves trailer at
 * its default.
 */
package items;

/**
 * A movie: the panel's stream_id (a playlist entry keeps its URL there), name, poster, rating,
 * category_id, container extension and YouTube trailer id.
 */
public class ItemMovies {

    public String name;
    public String streamId;
    public String streamIcon;
    public String rating;
    public String categoryId;
    public String extension;
    /**
     * Defaults to empty, which makes DetailsMovieActivity hide its trailer button unless a source
     * sets a trailer id.
     */
    public String trailer = "";

    public ItemMovies(String name, String streamId, String streamIcon, String rating, String categoryId, String extension) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.rating = rating;
        this.categoryId = categoryId;
        this.extension = extension;
    }
}
