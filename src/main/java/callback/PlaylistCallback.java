/*
 * Reports a playlist page load's start, and then its result code and entries.
 */
package callback;

import java.util.ArrayList;

/**
 * Listener of a playlist page load: its start, then the code ("1" done) and the page's entries.
 */
public interface PlaylistCallback {

    void onLoadStart();

    void onLoadFinished(String code, ArrayList<Object> items);
}
