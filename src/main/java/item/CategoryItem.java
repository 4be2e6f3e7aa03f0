/*
 * Passes id and name straight to ItemCat and adds nothing else.
 */
package item;

import items.ItemCat;

/**
 * A category built by the list loaders; the same model as {@link ItemCat}.
 */
public class CategoryItem extends ItemCat {

    public CategoryItem(String id, String name) {
        super(id, name);
    }
}
