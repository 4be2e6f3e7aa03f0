/*
 * Reports a list load's start, and then the loaded entries with a success flag.
 */
package callback;

import java.util.ArrayList;

/**
 * Listener of a list load: its start, then the loaded entries and whether the load succeeded.
 */
public interface ListCallback {

    void onLoadStart();

    void onLoadFinished(ArrayList<Object> items, boolean ok);
}
