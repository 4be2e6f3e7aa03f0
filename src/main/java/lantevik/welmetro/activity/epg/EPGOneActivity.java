/*
 * Shows the program guide for a single channel as a vertical list of rows. onCreate locks the
 * screen to landscape, wires the back control, builds the helper objects and both RecyclerViews,
 * then starts a LoadEpgTask. loadEpgTable appends a logo row for the channel at currentIndex and,
 * when online, runs an AsyncTaskRunner with a ResultCallback. showListings appends a listings row.
 * Both methods append to the shared rows list, which the EpgAdapter displays.
 */
package lantevik.welmetro.activity.epg;

import base.ActivityWrapper;

import adapter.ChannelListAdapter;

import epg.EpgAdapter;
import epg.EpgRow;

import utils.NetworkUtils;

import app.dialog.LiveChannelDialog;

import click.ClickHandlers;
import epg.LoadEpgTask;

import tasks.AsyncTaskRunner;

import config.AppConfig;

import epg.ChannelItem;
import epg.MessageItem;

import callback.ResultCallback;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.I1_2;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import app.prefs.DataSourceFactory;

import lantevik.welmetro.R;

import ui.DialogUtils;

public class EPGOneActivity extends ActivityWrapper {

    public static final int DEFAULT_INDEX = 0;

    public String categoryId = "0";
    public ProgressBar progressBar;
    public RecyclerView channelRecycler;
    public RecyclerView epgRecycler;
    /**
     * Raw list whose entries are cast to ChannelItem when read, so anything else stored here fails
     * at the cast in loadEpgTable.
     */
    public ArrayList channels;
    /**
     * Final so the EpgAdapter built in showListings keeps the same list; later appends only need a
     * notifyDataSetChanged.
     */
    public final ArrayList rows = new ArrayList<>();
    public DataSourceFactory helper;
    public LiveChannelDialog userInfo;
    public ChannelListAdapter rowAdapter;
    public I1_2 api;

    public int currentIndex = DEFAULT_INDEX;
    /**
     * Stays null until the first showListings call creates and attaches it.
     */
    public EpgAdapter epgAdapter = null;

    static {
        new CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.app_bar_epg;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape mode is always enabled; the configuration value is read but not compared
        Boolean landscape = Boolean.TRUE;
        int orientation = AppConfig.orientation;
        if (landscape.equals(landscape)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        NetworkUtils.setupWindow(this);
        NetworkUtils.setupDisplay(this);
        NetworkUtils.setupScreen(this);

        findViewById(R.id.linearLayout_detail).setBackgroundResource(NetworkUtils.getBackgroundRes(this));
        findViewById(R.id.main_back).setOnClickListener(new ClickHandlers(0, this));
        if (NetworkUtils.isBackButtonHidden(this)) {
            findViewById(R.id.main_back).setVisibility(View.GONE);
        }

        // Replaces the "0" default, and becomes null when the intent carries no "cat_id" extra.
        categoryId = getIntent().getStringExtra("cat_id");

        helper = new DataSourceFactory(EPGOneActivity.this);
        userInfo = new LiveChannelDialog(EPGOneActivity.this);
        api = new I1_2(EPGOneActivity.this, 7);
        channels = new ArrayList<>();

        progressBar = findViewById(R.id.progressBar);

        channelRecycler = findViewById(R.id.recycler_view_tv_channel);
        channelRecycler.setHasFixedSize(true);
        // Orientation 1 is RecyclerView.VERTICAL, and items are not reversed.
        channelRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        channelRecycler.setNestedScrollingEnabled(false);

        epgRecycler = findViewById(R.id.epg_recycler_view);
        epgRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        DialogUtils.setupRecyclerView(epgRecycler);
        epgRecycler.setHasFixedSize(true);

        // Started last, so the recyclers, channels list and helpers it may touch already exist.
        new LoadEpgTask(this).execute();
    }

    public final void loadEpgTable() {
        EpgRow epgRow = new EpgRow("logo");
        ArrayList<ChannelItem> channel = new ArrayList<>();
        // Requires channels to be non-empty and currentIndex within range, or get throws
        // IndexOutOfBoundsException.
        channel.add((ChannelItem) channels.get(currentIndex));
        epgRow.channels = channel;
        rows.add(epgRow);

        int index = currentIndex;
        if (NetworkUtils.isOnline(EPGOneActivity.this)) {
            ResultCallback callback = new ResultCallback(6, EPGOneActivity.this);
            // The stream id comes from the same channel as the logo row, read through the captured
            // index.
            new AsyncTaskRunner(EPGOneActivity.this, callback, I1_2.I("get_simple_data_table", "stream_id", ((ChannelItem) channels.get(index)).streamId, userInfo.getUsername(), userInfo.getPassword())).execute();
        } else {
            // The logo row has already been added, so going offline still leaves it in rows
            // without a listings row after it.
            Toast.makeText(EPGOneActivity.this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        }
    }

    public static void showListings(EPGOneActivity context, ArrayList listingArrayList) {
        EpgRow epgRows = new EpgRow("listings");
        // Null and empty input both fall through to a one-item placeholder, so every call appends
        // exactly one row.
        if (listingArrayList != null && !listingArrayList.isEmpty()) {
            epgRows.items = listingArrayList;
        } else {
            // Placeholder row; its text is stored Base64-encoded
            ArrayList<MessageItem> noDataList = new ArrayList<>();
            byte[] data = Base64.encode("No Data Found".getBytes(), Base64.DEFAULT);
            String text = new String(data);
            noDataList.add(new MessageItem(text,"",""));
            epgRows.items = noDataList;
        }
        final ArrayList rows = context.rows;
        rows.add(epgRows);

        // The first call creates and attaches the adapter; later calls reuse it over the same rows
        // list.
        if (context.epgAdapter == null) {
            context.epgAdapter = new EpgAdapter(context, rows);
            context.epgRecycler.setAdapter(context.epgAdapter);
        } else {
            context.epgAdapter.notifyDataSetChanged();
        }
        // rows was just appended to, so the index is at least 0. After one logo row and one
        // listings row, rows.size() is 2 and the list scrolls to position 1.
        context.epgRecycler.scrollToPosition(rows.size() - 1);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN events are handled here.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    NetworkUtils.goHome(this);
                    return true;
            }
        }
        // Other keys and actions fall through to the superclass default.
        return super.onKeyDown(keyCode, event);
    }
}
