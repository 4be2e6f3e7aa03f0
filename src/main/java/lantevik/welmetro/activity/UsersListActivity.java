/*
 * Lists users in a two-column grid filled by BackgroundTask case 8, which starts at the end of
 * onCreate. updateList shows either the grid or a layout_empty_user view, depending on the users
 * list. The iv_manage button uses ClickHandlers case 26. On a TV box it takes focus whenever the
 * list is empty.
 */
package lantevik.welmetro.activity;

import base.ActivityWrapper;

import app.dialog.LiveChannelDialog;

import popup.WaitDialog;

import utils.NetworkUtils;

import app.listeners.BackgroundTask;

import click.ClickHandlers;

import config.AppConfig;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.I1_2;

import java.util.ArrayList;

import lantevik.welmetro.R;

import ui.DialogUtils;

public class UsersListActivity extends ActivityWrapper {

    public static final int DEFAULT_VALUE = 0;
    
    /**
     * updateList reads this list to choose between the grid and the empty view. It is created in
     * onCreate before the task starts.
     */
    public ArrayList users;

    public FrameLayout emptyContainer;
    public WaitDialog waitDialog;
    public I1_2 resolver;
    public LiveChannelDialog dialog;
    public RecyclerView userList;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_users_list;
    }

    @Override
    public final void onBackPressed() {
        // Back is handed to d_2.d with this activity, and the back key in onKeyDown does the same.
        d_2.d(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Boolean isTV = Boolean.TRUE;
        int mode = AppConfig.mode;
        if(Boolean.TRUE.equals(isTV)){
            // isTV is fixed to TRUE, so the landscape request runs on every start.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        NetworkUtils.prepareWindow(this);
        NetworkUtils.prepareDisplay(this);
        NetworkUtils.prepareSystemBars(this);

        findViewById(R.id.bg_image2).setBackgroundResource(NetworkUtils.getBackgroundResource(UsersListActivity.this));

        resolver = new I1_2(this, 7);
        dialog = new LiveChannelDialog(this);
        waitDialog = new WaitDialog(this);

        users = new ArrayList<>();

        emptyContainer = findViewById(R.id.empty_container);
        userList = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanCount(2);
        userList.setLayoutManager(layoutManager);
        DialogUtils.configure(userList);
        userList.setHasFixedSize(true);

        // The task gets this activity and case 8, and is started only after users and the grid
        // have been set up.
        BackgroundTask backgroundTask = new BackgroundTask(this, 8);
        backgroundTask.execute();

        findViewById(R.id.iv_manage).setOnClickListener(new ClickHandlers(26,this));
    }

    public final void updateList(){
        if(!users.isEmpty()) {
            userList.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        }else{
            userList.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // With the grid hidden, iv_manage becomes the focus target, so the remote still has
            // something to select.
            if (NetworkUtils.isTvBox(this)) {
                findViewById(R.id.iv_manage).requestFocus();
            }
            // The container is emptied before each inflate, so repeated calls leave a single
            // empty-user view.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_empty_user, null);
            emptyContainer.addView(layout);
        }
    }

    @Override
    public final void onDestroy() {
        // A wait dialog that is still showing is cancelled before the window is destroyed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                d_2.d(UsersListActivity.this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
