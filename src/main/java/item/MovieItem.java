/*
 * Passes all six fields straight to ItemMovies; trailer keeps the parent's empty default.
 */
package item;

import items.ItemMovies;

/**
 * A movie of the grids and playlists; the same model as {@link ItemMovies}.
 */
public class MovieItem extends ItemMovies {

    public MovieItem(String name, String streamId, String streamIcon, String rating, String categoryId, String extension) {
        super(name, streamId, streamIcon, rating, categoryId, extension);
    }
}
