/*
 * Called by the MediaAdapter and ItemAdapter poster grids with the tapped tile's position.
 */
package adapters;

/**
 * A series tile was tapped at the given position.
 */
public interface SeriesItemListener {

    void onClick(int position);
}
