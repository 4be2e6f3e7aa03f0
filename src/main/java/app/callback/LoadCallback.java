/*
 * Codes arrive as strings, so compare them with equals, never with ==.
 */
package app.callback;

/**
 * Listener of a background load: its start, then a result code ("1" ok, "3" empty, "0" failed)
 * and a message or the response text.
 */
public interface LoadCallback {

    void onLoadStart();

    void onLoadComplete(String code, String message);
}
