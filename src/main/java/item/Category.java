/*
 * Adds one untyped flag to ItemCat's id and name, which the constructor passes up unchanged.
 */
package item;

import items.ItemCat;

/**
 * A category of the series screen; flag marks a locked (adult) category.
 */
public class Category extends ItemCat {

    public Object flag;

    public Category(String id, String name, Object flag) {
        super(id, name);
        this.flag = flag;
    }
}
