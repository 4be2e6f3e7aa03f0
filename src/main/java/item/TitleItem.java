/*
 * Holds one title string; DetailsMovieActivity fills its info rows with rating and format text.
 */
package item;

/**
 * An entry of a list: its title.
 */
public class TitleItem {

    public String title;

    public TitleItem(String title) {
        this.title = title;
    }
}
