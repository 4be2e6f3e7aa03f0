/*
 * Builds a two-column menu of sign-in and tool entries and passes clicks to a shared selection
 * listener. Each entry is an EmptyDataSink holding a label, an icon and a boolean. Five sign-in
 * entries and the file-manager entry each depend on a preference flag, while favorites and
 * multi-EPG are added unconditionally. The back and home keys go through onBackPressed and
 * NetworkUtils.goHome.
 */
package lantevik.welmetro.activity;

import base.ActivityWrapper;

import app.ui.util.TaggedHolder;

import item.EmptyDataSink;

import utils.NetworkUtils;

import widget.ItemAnimator;

import click.ClickHandlers;

import adapters.ItemAdapter;

import config.AppConfig;

import callback.PlayerSelectListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;

import java.util.ArrayList;

import lantevik.welmetro.R;

/**
 * Menu of sign-in and tool entries. Which optional entries appear is read from flags in the
 * "welmetro_sph" preferences.
 */
public class SelectPlayerActivity extends ActivityWrapper {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_select_player;
    }

    @Override
    public final void onBackPressed() {
        // On a TV box, back uses the normal activity behaviour. On other devices it is handed to
        // d_2.d(this), and super.onBackPressed is not called.
        if(NetworkUtils.isTvBox(this)){
            super.onBackPressed();
        }else{
            d_2.d(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // isTV is fixed to TRUE here, so the landscape request runs on every start whatever the
        // device.
        Boolean isTV = Boolean.TRUE;
        int mode = AppConfig.mode;
        if(Boolean.TRUE.equals(isTV)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        NetworkUtils.prepareWindow(this);
        NetworkUtils.prepareDisplay(this);
        NetworkUtils.prepareSystemBars(this);

        findViewById(R.id.bg_image2).setBackgroundResource(NetworkUtils.getBackgroundResource(SelectPlayerActivity.this));
        // The TaggedHolder is constructed and then dropped, so any effect it has comes from its
        // constructor alone.
        new TaggedHolder((Context) this);
        SharedPreferences sph = getSharedPreferences("welmetro_sph", MODE_PRIVATE);
        SharedPreferences.Editor spEdit = sph.edit();

        RecyclerView recyclerViewMain = findViewById(R.id.menu_list);
        // The span count is 2, set once in the constructor and again explicitly, so entries fill
        // two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        recyclerViewMain.setLayoutManager(layoutManager);
        recyclerViewMain.setItemAnimator(new ItemAnimator());
        recyclerViewMain.setHasFixedSize(true);

        // The order of the adds below is the on-screen order. With every flag true the menu has
        // eight entries. With all six flags false it has two: favorites and multi-EPG.
        ArrayList<EmptyDataSink> arrayList = new ArrayList<>();
        // getBoolean defaults to true, so an entry appears unless its key has been stored as
        // false.
        if(Boolean.TRUE.equals(sph.getBoolean("select_xui", true))){
            arrayList.add(new EmptyDataSink(getString(R.string.player_xui), R.drawable.ic_server, false));
        }
        if(Boolean.TRUE.equals(sph.getBoolean("select_stream", true))){
            arrayList.add(new EmptyDataSink(getString(R.string.player_stream), R.drawable.ic_stream, false));
        }
        if(Boolean.TRUE.equals(sph.getBoolean("select_playlist", true))){
            arrayList.add(new EmptyDataSink(getString(R.string.player_playlist), R.drawable.ic_stream_upload, false));
        }
        if(Boolean.TRUE.equals(sph.getBoolean("select_device_id", true))){
            arrayList.add(new EmptyDataSink(getString(R.string.player_device_id), R.drawable.ic_device, false));
        }
        if(Boolean.TRUE.equals(sph.getBoolean("select_single", true))){
            arrayList.add(new EmptyDataSink(getString(R.string.player_single), R.drawable.ic_link, false));
        }
        // These two entries carry true as the third argument, whereas every sign-in entry above
        // carries false.
        arrayList.add(new EmptyDataSink(getString(R.string.player_favorite), R.drawable.ic_heart, true));
        arrayList.add(new EmptyDataSink(getString(R.string.player_multi_epg), R.drawable.ic_epg_multi, true));
        if(Boolean.TRUE.equals(sph.getBoolean("is_local_storage", true))){
            arrayList.add(new EmptyDataSink(getString(R.string.player_files_manager), R.drawable.ic_folder, true));
        }

        // The same list instance goes to both the adapter and PlayerSelectListener, so a position
        // in one names the same entry in the other, whichever optional entries were left out.
        recyclerViewMain.setAdapter(new ItemAdapter(arrayList, new PlayerSelectListener(this, 5, arrayList), 3));

        // On a TV box the grid takes focus so the remote's D-pad can move through it straight
        // away.
        if(NetworkUtils.isTvBox(this)){
            recyclerViewMain.requestFocus();
        }

        findViewById(R.id.menu_xui_api).setOnClickListener(new ClickHandlers(24,this));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is intercepted. Back is routed through onBackPressed so the TV and
        // non-TV split above applies. Any other key falls through to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_HOME) {
                NetworkUtils.goHome(SelectPlayerActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
