/*
 * Handles the panel's answer to a short-EPG request for the live player. The first listing becomes
 * the current programme, its Base64 title and description are decoded into the player's views, and
 * the details box is shown; any missing data or error hides it.
 */
package epg;

import android.util.Base64;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback.LoadCallback;
import lantevik.welmetro.activity.player.PlayerLiveActivity;

/**
 * Result of a short-EPG request (get_short_epg), by kind: 8 the live player, which shows the
 * channel's current programme (title and description, Base64 in the panel's answer) or hides the
 * programme box when there is none.
 */
public final class EpgCallback implements LoadCallback {

    public final int kind;
    public final Object activity;

    public EpgCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadComplete(String code, String message) {
        // Only the default branch exists, so every kind is handled as the live player.
        switch (kind) {
            default:
                PlayerLiveActivity player = (PlayerLiveActivity) activity;
                // The answer can arrive after the player has closed, so views are left untouched
                // then.
                if (player.isFinishing()) {
                    return;
                }
                try {
                    // Only code "1" is parsed; any other code, a missing key or a non-array value
                    // yields null and hides the box.
                    JSONArray listings = code.equals("1") ? new JSONObject(message).optJSONArray("epg_listings") : null;
                    if (listings == null || listings.length() == 0) {
                        player.detailsLayout.setVisibility(View.GONE);
                        return;
                    }
                    // The first listing is taken as the programme on now, in the order the panel
                    // sent.
                    JSONObject now = listings.getJSONObject(0);
                    player.titleView.setText(decode(now.optString("title")));
                    player.subtitleView.setText(decode(now.optString("description")));
                    player.detailsLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    player.detailsLayout.setVisibility(View.GONE);
                }
        }
    }

    private static String decode(String base64) {
        // Unlike EpgAdapter.title, invalid Base64 throws here and ends in the catch above.
        return new String(Base64.decode(base64, Base64.DEFAULT));
    }
}
