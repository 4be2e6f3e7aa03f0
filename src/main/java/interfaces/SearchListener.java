/*
 * Declares a search's two callbacks: one before it runs, and one after with its result code and
 * list.
 */
package interfaces;

import java.util.ArrayList;

/**
 * A search runs: its start, and its end with the code ("1" done) and the results.
 */
public interface SearchListener {

    void onSearchStart();

    void onSearchEnd(String success, ArrayList<?> list);
}
