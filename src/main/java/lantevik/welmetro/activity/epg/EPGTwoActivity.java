/*
 * Shows one category's channels next to a single guide panel. onCreate sets up a landscape window
 * and both lists, then starts LoadEpgTask. loadEpg records the chosen position and requests that
 * channel's guide, and ResultCallback kind 7 receives the reply. showListings rebuilds rows in
 * place as a logo row for the channel at selectedPosition followed by one listings row. channels,
 * rows and selectedPosition are the state these steps share, so they must stay in step with the
 * lists shown.
 */
package lantevik.welmetro.activity.epg;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.I1_2;

import java.util.ArrayList;

import epg.LoadEpgTask;
import epg.EpgAdapter;
import epg.EpgRow;
import epg.ChannelItem;
import epg.MessageItem;
import adapter.ChannelListAdapter;
import app.dialog.LiveChannelDialog;
import base.ActivityWrapper;
import click.ClickHandlers;
import callback.ResultCallback;
import lantevik.welmetro.R;
import tasks.AsyncTaskRunner;
import utils.NetworkUtils;

/**
 * "EPG theme 2" for one category (cat_id, cat_name): its channels beside the guide of the
 * selected channel, which replaces the previous one.
 */
public class EPGTwoActivity extends ActivityWrapper {

    /**
     * onCreate overwrites this default with the "cat_id" extra, which is null when the extra is
     * absent.
     */
    public String categoryId = "0";
    /**
     * Indexed by the position passed to loadEpg and by selectedPosition in showListings, so its
     * order must match the channel list on screen.
     */
    public final ArrayList<ChannelItem> channels = new ArrayList<>();
    /**
     * The same list object that epgAdapter was built with; showListings clears and refills it
     * rather than replacing it, so the adapter keeps seeing the current rows.
     */
    public final ArrayList<EpgRow> rows = new ArrayList<>();
    public RecyclerView channelRecycler, epgRecycler;
    public ProgressBar progressBar;
    public ChannelListAdapter adapter;
    public EpgAdapter epgAdapter;
    public LiveChannelDialog userInfo;
    /**
     * Written by loadEpg before the request is sent and read by showListings to choose the channel
     * shown in the logo row.
     */
    public int selectedPosition = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_epg_two;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        NetworkUtils.setupWindow(this);
        NetworkUtils.setupDisplay(this);
        NetworkUtils.setupScreen(this);
        findViewById(R.id.linearLayout_detail).setBackgroundResource(NetworkUtils.getBackgroundRes(this));
        findViewById(R.id.main_back).setOnClickListener(new ClickHandlers(0, this));
        if (NetworkUtils.isBackButtonHidden(this)) {
            findViewById(R.id.main_back).setVisibility(View.GONE);
        }
        categoryId = getIntent().getStringExtra("cat_id");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("cat_name"));
        userInfo = new LiveChannelDialog(this);
        progressBar = findViewById(R.id.progressBar);
        channelRecycler = findViewById(R.id.recycler_view_tv_channel);
        // Orientation 1 is RecyclerView.VERTICAL and false means not reversed; the guide list
        // below uses the same settings.
        channelRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        epgRecycler = findViewById(R.id.epg_recycler_view);
        epgRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        epgAdapter = new EpgAdapter(this, rows);
        epgRecycler.setAdapter(epgAdapter);
        // Loading starts only after both lists and the guide adapter are set up.
        new LoadEpgTask(this).execute();
    }

    /** Loads the guide of the channel at position. */
    public final void loadEpg(int position) {
        // The position is stored even when the device is offline, so a later showListings uses
        // this channel.
        selectedPosition = position;
        if (NetworkUtils.isOnline(this)) {
            new AsyncTaskRunner(this, new ResultCallback(7, this), I1_2.I("get_simple_data_table", "stream_id",
                    channels.get(position).streamId, userInfo.getUsername(), userInfo.getPassword())).execute();
        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the selected channel and its listings (null or none: a no-data line). */
    public final void showListings(ArrayList<MessageItem> listings) {
        // Clearing first means every reply replaces the panel: after notifyDataSetChanged, rows
        // always holds exactly two entries, the logo row and then the listings row.
        rows.clear();
        EpgRow logo = new EpgRow("logo");
        logo.channels = new ArrayList<>();
        logo.channels.add(channels.get(selectedPosition));
        rows.add(logo);
        EpgRow listingRow = new EpgRow("listings");
        // A null reply and an empty reply are treated the same way: a fresh list is built and the
        // caller's list is not modified.
        if (listings == null || listings.isEmpty()) {
            listings = new ArrayList<>();
            // The no-data text is Base64-encoded into the first MessageItem field with empty
            // second and third fields, so it fills the row the same way a listing would.
            listings.add(new MessageItem(Base64.encodeToString(getString(R.string.epg_no_data).getBytes(), Base64.DEFAULT), "", ""));
        }
        listingRow.items = listings;
        rows.add(listingRow);
        epgAdapter.notifyDataSetChanged();
    }
}
