/*
 * Tells a screen to load its shown content again.
 */
package callbacks;

/**
 * The shown content must be loaded again (e.g. after its order changed).
 */
public interface RefreshListener {

    void onRefresh();
}
