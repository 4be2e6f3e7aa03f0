package item;

/**
 * An entry of a TileAdapter.
 */
public class TileItem {
}
