/*
 * Builds the signed-in home list and sends each tap, by position, to the activity class at that
 * position in SCREENS. The adapter shows the home_entries string array, so that array's order must
 * match SCREENS, and a tap at a position beyond SCREENS' length throws
 * ArrayIndexOutOfBoundsException. The background lookups and the popup start only after the list
 * is set up.
 */
package lantevik.welmetro.activity.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.BackgroundTask;
import app.ui.util.TaggedHolder;
import base.ActivityWrapper;
import config.AppConfig;
import interfaces.ItemClickListener;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SearchActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.setting.SettingActivity;
import lists.ListAdapter;

/**
 * The signed-in home: a list of the content screens. On start it asks the QR lookup (BackgroundTask 2)
 * at AppConfig.qrUrl, the ad config, and shows the announcement popup when one is set.
 */
public class OneUIActivity extends ActivityWrapper implements ItemClickListener {

    /**
     * Order matters: index 0 is movies through index 6, settings, matching the entries in
     * home_entries.
     */
    public static final Class<?>[] SCREENS = {MovieActivity.class, SeriesActivity.class, SearchActivity.class,
            CategoriesActivity.class, RadioActivity.class, DownloadActivity.class, SettingActivity.class};

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_ui;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = findViewById(R.id.rv_home);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new ListAdapter(this, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.home_entries))), this));
        // qrUrl is passed as the task's only parameter.
        new BackgroundTask(this, 2).execute(new String[]{AppConfig.qrUrl});
        // The ad config (BackgroundTask 4), and the announcement popup when one is set (TaggedHolder kind 5).
        new BackgroundTask(this).execute();
        new TaggedHolder(this);
    }

    @Override
    public void onItemClick(int position) {
        startActivity(new Intent(this, SCREENS[position]));
    }
}
