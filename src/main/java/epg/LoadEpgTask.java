/*
 * Fills an EPG screen's channel list on a background thread. doInBackground keeps the live streams
 * of the screen's category. onPostExecute, back on the UI thread, appends them to the screen's own
 * list and attaches a new selectable adapter. When at least one channel came back, it asks the
 * screen to load a guide, choosing the screen by its concrete type.
 */
package epg;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

import adapter.ChannelListAdapter;
import app.prefs.DataSourceFactory;
import callback.CallbackListener;
import lantevik.welmetro.activity.epg.EPGOneActivity;
import lantevik.welmetro.activity.epg.EPGTwoActivity;

/**
 * Loads the live channels of an EPG screen's category, lists them (a tap loads the channel's
 * guide, ActionClickListener case 13) and loads the first channel's guide.
 */
@SuppressWarnings("deprecation")
public final class LoadEpgTask extends AsyncTask<String, String, String> {

    public final Activity activity;
    public final String categoryId;
    /**
     * Filled off the UI thread and read only in onPostExecute, which AsyncTask runs after
     * doInBackground returns.
     */
    public final ArrayList<ChannelItem> channels = new ArrayList<>();

    public LoadEpgTask(EPGOneActivity activity) {
        this.activity = activity;
        this.categoryId = activity.categoryId;
    }

    public LoadEpgTask(EPGTwoActivity activity) {
        this.activity = activity;
        this.categoryId = activity.categoryId;
    }

    @Override
    public void onPreExecute() {
        activity.findViewById(lantevik.welmetro.R.id.progressBar).setVisibility(View.VISIBLE);
    }

    @Override
    public String doInBackground(String... params) {
        try {
            // Every live stream is fetched; a stream is kept when its categoryId equals the
            // screen's, so with categoryId "5" only streams of category "5" pass.
            for (item.ChannelItem channel : new DataSourceFactory(activity).getLiveStreams()) {
                if (channel.categoryId.equals(categoryId)) {
                    channels.add(new ChannelItem(channel.name, channel.streamId, channel.categoryId));
                }
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            // Streams added before the exception stay and are still shown, since onPostExecute
            // does not look at the returned code.
            return "0";
        }
    }

    @Override
    public void onPostExecute(String s) {
        // A finishing screen is left alone so its views are not updated after it closes.
        if (activity.isFinishing()) {
            return;
        }
        activity.findViewById(lantevik.welmetro.R.id.progressBar).setVisibility(View.GONE);
        if (activity instanceof EPGOneActivity) {
            EPGOneActivity epgOne = (EPGOneActivity) activity;
            epgOne.channels.addAll(channels);
            epgOne.rowAdapter = new ChannelListAdapter(epgOne, epgOne.channels, new CallbackListener(0, epgOne), 13);
            epgOne.rowAdapter.selectionEnabled = Boolean.TRUE;
            epgOne.channelRecycler.setAdapter(epgOne.rowAdapter);
            // With no channels, no guide load is started.
            if (!epgOne.channels.isEmpty()) {
                epgOne.loadEpgTable();
            }
        } else {
            EPGTwoActivity epgTwo = (EPGTwoActivity) activity;
            epgTwo.channels.addAll(channels);
            epgTwo.adapter = new ChannelListAdapter(epgTwo, epgTwo.channels, new CallbackListener(1, epgTwo), 13);
            epgTwo.adapter.selectionEnabled = Boolean.TRUE;
            epgTwo.channelRecycler.setAdapter(epgTwo.adapter);
            if (!epgTwo.channels.isEmpty()) {
                // Index 0 asks for the first channel's guide.
                epgTwo.loadEpg(0);
            }
        }
    }
}
