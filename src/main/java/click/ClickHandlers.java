/*
 * One click listener serves many buttons. The kind value chooses the action, and owner is cast to
 * the Activity, LiveChannelDialog or TaggedHolder that the action expects. Kinds 0 and 27 close a
 * screen, and 8, 9 and 10 dismiss dialogs. 24 through 26 move between sign-in screens, clearing
 * the ones above them. A kind paired with an owner of the wrong type throws a ClassCastException.
 */
package click;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.ui.util.TaggedHolder;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SignInActivity;

/**
 * Click listener shared by several screens; {@code kind} picks the action and {@code owner} is
 * the screen or dialog it works on.
 */
public final class ClickHandlers implements View.OnClickListener {

    public final int kind;
    public final Object owner;

    public ClickHandlers(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Any kind not listed here does nothing, so creating a listener with an unused number is
        // silent.
        switch (kind) {
            // Kinds 0 to 23 belong to the screens and dialogs that create them.
            case 0:
                // EPG screen back arrow closes the screen.
                ((Activity) owner).finish();
                return;
            case 8:
                // Episode list dialog of the episode player: the close button closes it.
                ((Dialog) ((app.dialog.LiveChannelDialog) owner).dialog).dismiss();
                return;
            case 9:
                // Channel list dialog of the live player: the close button closes it.
                ((Dialog) ((app.dialog.LiveChannelDialog) owner).currentDialog).dismiss();
                return;
            case 10: {
                // Start-up popup (TaggedHolder kind 5): the close button closes it.
                Dialog popup = (Dialog) ((TaggedHolder) owner).value;
                // The popup may never have been created, or may already be closed, so both cases
                // are skipped rather than dismissed.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                return;
            }
            case 24: {
                // Login-method menu: the Xtream API button opens the Xtream sign-in.
                Activity activity = (Activity) owner;
                Intent intent = new Intent(activity, SignInActivity.class);
                // CLEAR_TOP, plus finish(), keeps the login-method menu from staying beneath the
                // sign-in screen. The "from" extra tells the sign-in screen which method was
                // chosen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "xtream");
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 25:
            case 26: {
                // Device sign-in back arrow (25) and saved users' manage button (26) go to the
                // login-method menu.
                Activity activity = (Activity) owner;
                // Both kinds go to the same menu with the stack cleared above it, and no extra is
                // sent.
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 27:
                // Web page back arrow closes the page.
                ((Activity) owner).finish();
                return;
            // Any other kind is ignored.
            default:
                return;
        }
    }
}
