package lantevik.welmetro.activity.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.BackgroundTask;
import base.ActivityWrapper;
import lantevik.welmetro.R;

/**
 * The device's mp4/avi videos, found by BackgroundTask type 1; a pick plays the file.
 */
public class LocalStorageActivity extends ActivityWrapper {

    /** Class-init marker read by the media scan. */
    public static int initFlag = 0;

    /** The videos found; items is the same list. */
    public ArrayList videoList = new ArrayList();
    public ArrayList items = videoList;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.local_videos_title);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        emptyView = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new BackgroundTask(this, 1).execute();
    }

    public void updateEmptyState() {
        boolean empty = videoList.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
