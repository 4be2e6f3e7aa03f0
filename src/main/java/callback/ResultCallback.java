/*
 * Routes the start and end of a panel request to one of three screens, chosen by kind. Kinds 6 and
 * 7 parse the response into listings with the shared static listings(). Every other kind is
 * treated as the series details screen and receives the raw message. The progress bar is always
 * hidden on completion, but results are delivered only when the screen is not finishing.
 */
package callback;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import epg.MessageItem;
import app.callback.LoadCallback;
import lantevik.welmetro.activity.DetailsSeriesActivity;
import lantevik.welmetro.activity.epg.EPGOneActivity;
import lantevik.welmetro.activity.epg.EPGTwoActivity;

/**
 * Result of a panel request, by kind: 6 a channel's listings (get_simple_data_table) for the
 * first EPG screen, 7 the same for the second, 8 a series' seasons and episodes
 * (get_series_info) for its details screen.
 */
public final class ResultCallback implements LoadCallback {

    public final int kind;
    public final Object activity;

    public ResultCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
        // Every kind other than 6 and 7 falls to default, which casts to DetailsSeriesActivity, so
        // a new kind needs its own case here.
        switch (kind) {
            case 6:
                ((EPGOneActivity) activity).progressBar.setVisibility(View.VISIBLE);
                return;
            case 7:
                ((EPGTwoActivity) activity).progressBar.setVisibility(View.VISIBLE);
                return;
            // This covers kind 8 and any other value not handled above.
            default:
                ((DetailsSeriesActivity) activity).progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadComplete(String code, String message) {
        switch (kind) {
            case 6: {
                EPGOneActivity epgOne = (EPGOneActivity) activity;
                epgOne.progressBar.setVisibility(View.GONE);
                // A screen that is closing gets no results, which stops it from being updated
                // after the user has left it.
                if (!epgOne.isFinishing()) {
                    EPGOneActivity.showListings(epgOne, listings(code, message));
                }
                return;
            }
            case 7: {
                EPGTwoActivity epgTwo = (EPGTwoActivity) activity;
                epgTwo.progressBar.setVisibility(View.GONE);
                if (!epgTwo.isFinishing()) {
                    // This screen's handler is an instance method, while the first EPG screen's
                    // handler is static and takes the activity.
                    epgTwo.showListings(listings(code, message));
                }
                return;
            }
            default: {
                DetailsSeriesActivity details = (DetailsSeriesActivity) activity;
                details.progressBar.setVisibility(View.GONE);
                if (!details.isFinishing()) {
                    // Only code "1" delivers the message. Any other code sends null, which the
                    // details screen gets as "no info".
                    details.showInfo(code.equals("1") ? message : null);
                }
            }
        }
    }

    /** The epg_listings of a response as (title, start, end), the title as the panel sends it; null when none. */
    public static ArrayList<MessageItem> listings(String code, String message) {
        // Any code except "1" gives null, and the response body is not parsed.
        if (!code.equals("1")) {
            return null;
        }
        ArrayList<MessageItem> list = new ArrayList<>();
        try {
            // A missing or non-array "epg_listings" gives null here, and the loop then runs zero
            // times, so the caller gets an empty list rather than null.
            JSONArray array = new JSONObject(message).optJSONArray("epg_listings");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Missing fields become "". The start and end values are passed on as the text the
                // panel sent, with no parsing.
                list.add(new MessageItem(o.optString("title"), o.optString("start"), o.optString("end")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }
}
