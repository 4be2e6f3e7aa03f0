package item;

/**
 * An entry of a list: its title.
 */
public class EntryItem {

    public String title;

    public EntryItem(String title) {
        this.title = title;
    }
}
