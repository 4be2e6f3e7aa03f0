/*
 * Holds a category id and name as mutable public strings, shared by all category subclasses.
 */
package items;

/**
 * A category of a list screen: its id (the panel's category_id, or a pseudo id) and its name.
 */
public class ItemCat {

    public String id;
    public String name;

    public ItemCat(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
