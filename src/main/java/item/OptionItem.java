/*
 * Holds one title string, which the constructor sets.
 */
package item;

/**
 * An entry of a menu list: its title.
 */
public class OptionItem {

    public String title;

    public OptionItem(String title) {
        this.title = title;
    }
}
