/*
 * Deferred actions for the playlist movie screen, chosen by mode. Mode 0 resets paging and reloads
 * from page 1, and mode 1 starts the category load with a progress dialog. Mode 2 calls
 * refreshContent, and any other mode reselects the current category.
 */
package welmetro.ui.handlers;

import app.loader.ListLoadTask;
import lantevik.welmetro.activity.PlaylistMovieActivity;

public final class PlaylistMovieRunnable implements Runnable {
    public final int mode;
    public final PlaylistMovieActivity activity;

    public PlaylistMovieRunnable(PlaylistMovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // All paging flags are reset before getData so it sees a fresh first-page state.
                activity.isLastPage = false;
                activity.adapterCreated = false;
                activity.isLoading = false;
                activity.page = 1;
                activity.getData();
                break;
            case 1:
                // Callback mode 0 makes onStart show the progress dialog rather than the loading
                // view.
                new ListLoadTask(activity, 5, new PlaylistMovieCallback(activity, 0)).execute(new String[0]);
                break;
            case 2:
                activity.refreshContent();
                break;
            default:
                activity.selectCategory(activity.selectedPosition);
                break;
        }
    }
}
