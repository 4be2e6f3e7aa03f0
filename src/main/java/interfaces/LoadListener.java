/*
 * Adapts ListCallback to category-typed callbacks: load start is forwarded to onStart, and load
 * end to onEnd.
 */
package interfaces;

import java.util.ArrayList;

import callback.ListCallback;
import items.ItemCat;

/**
 * Listener of a category load; the list loaders call it under the {@link ListCallback} names.
 */
public interface LoadListener extends ListCallback {

    void onStart();

    void onEnd(ArrayList<ItemCat> list, boolean ok);

    @Override
    default void onLoadStart() {
        onStart();
    }

    @Override
    @SuppressWarnings("unchecked")
    default void onLoadFinished(ArrayList<Object> items, boolean ok) {
        // The cast passes through ArrayList<?> because ArrayList<Object> cannot be cast straight
        // to ArrayList<ItemCat>; elements are not checked here.
        onEnd((ArrayList<ItemCat>) (ArrayList<?>) items, ok);
    }
}
