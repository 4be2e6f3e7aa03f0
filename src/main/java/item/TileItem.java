package item;

/**
 * An entry of a list: its title.
 */
public class TileItem {

    public String title;

    public TileItem(String title) {
        this.title = title;
    }
}
