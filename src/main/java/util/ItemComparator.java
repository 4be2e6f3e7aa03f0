/*
 * A Comparator over two item types, chosen by kind at construction. Both branches parse the text
 * rating through rating() and compare the numbers with Double.compare.
 */
package util;

import java.util.Comparator;

import items.ItemMovies;
import items.ItemSeries;

/**
 * Orders items by rating, lowest first: kind 3 movies, kind 4 series. A missing or unreadable
 * rating counts as 0.
 */
public final class ItemComparator implements Comparator<Object> {

    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 3:
                return Double.compare(rating(((ItemMovies) a).rating), rating(((ItemMovies) b).rating));
            default:
                return Double.compare(rating(((ItemSeries) a).rating), rating(((ItemSeries) b).rating));
        }
    }

    /**
     * A null rating throws NullPointerException and text like "n/a" throws NumberFormatException;
     * both map to 0. For example, "7.5" against null compares 7.5 with 0, so the null item sorts
     * first.
     */
    public static double rating(String rating) {
        try {
            return Double.parseDouble(rating);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
