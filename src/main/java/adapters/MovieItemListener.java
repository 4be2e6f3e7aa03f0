/*
 * MediaAdapter and ItemAdapter kind 71 call it with the tile's tap-time position.
 */
package adapters;

/**
 * A movie tile was tapped at the given position.
 */
public interface MovieItemListener {

    void onClick(int position);
}
