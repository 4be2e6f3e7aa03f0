/*
 * Handles a row click in the saved-users list. A playlist account opens the playlist screen
 * directly, and any other account signs in through SignInClickListener.
 */
package callback;

import android.content.Intent;

import app.dialog.LiveChannelDialog;
import interfaces.ItemClickListener;
import item.UserItem;
import lantevik.welmetro.activity.PlaylistMovieActivity;
import lantevik.welmetro.activity.UsersListActivity;
import listener.SignInClickListener;

/**
 * List callback that carries the screen the list belongs to; a row click is handled for that
 * screen.
 */
public final class ActivityCallback implements ItemClickListener {

    public final Object activity;

    public ActivityCallback(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // A holder of any other type makes clicks do nothing.
        if (activity instanceof UsersListActivity) {
            // Saved users: a playlist account opens its playlist, a panel account signs in.
            UsersListActivity usersActivity = (UsersListActivity) activity;
            UserItem user = (UserItem) usersActivity.users.get(position);
            // The login type is compared with "playlist" as the constant, so a user with a null
            // login type falls through to the panel sign-in.
            if ("playlist".equals(user.loginType)) {
                // The chosen account's server, name, password and type are passed to setLogin
                // before the playlist screen is opened.
                new LiveChannelDialog(usersActivity).setLogin(user.serverUrl, user.username, user.password, user.loginType);
                Intent intent = new Intent(usersActivity, PlaylistMovieActivity.class);
                // CLEAR_TOP, together with finish() below, stops the user list from staying on the
                // back stack under the playlist screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                usersActivity.startActivity(intent);
                usersActivity.finish();
            } else {
                // The sign-in listener is run directly, with no view, as if its button had been
                // pressed.
                new SignInClickListener(usersActivity, user).onClick(null);
            }
        }
    }
}
