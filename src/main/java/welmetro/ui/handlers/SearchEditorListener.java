/*
 * Serves the playlist screen's search box both as editor-action listener and as text watcher. Both
 * paths set the screen's query and post PlaylistMovieRunnable with 2, so the refresh runs after
 * the current input event.
 */
package welmetro.ui.handlers;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import lantevik.welmetro.activity.PlaylistMovieActivity;

/**
 * The search box of the playlist browser: kind 5, the keyboard's search action, filters by the
 * typed text; kind 6, the text watcher, shows the category again once the box is cleared.
 */
public final class SearchEditorListener implements TextView.OnEditorActionListener, TextWatcher {

    public final PlaylistMovieActivity activity;

    public SearchEditorListener(PlaylistMovieActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Surrounding spaces are dropped, so "  news " searches for "news"; a blank box gives an
        // empty query.
        activity.query = v.getText().toString().trim();
        new Handler().post(new PlaylistMovieRunnable(activity, 2));
        // Returning true marks the action as handled, so the editor's default action for the key
        // is skipped.
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This fires only when the box turns blank while a query is active, so typing alone never
        // refreshes. A second clear does nothing, because query is already empty.
        if (s.toString().trim().isEmpty() && !activity.query.isEmpty()) {
            activity.query = "";
            new Handler().post(new PlaylistMovieRunnable(activity, 2));
        }
    }
}
