package lantevik.welmetro.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.BackgroundTask;
import base.ActivityWrapper;
import database.FavoritesDatabase;
import lantevik.welmetro.R;

/**
 * The stored downloads whose file exists (BackgroundTask type 7); a pick plays the file.
 */
public class DownloadActivity extends ActivityWrapper {

    /** The downloads shown; items is the same list. */
    public ArrayList downloadList = new ArrayList();
    public ArrayList items = downloadList;
    public FavoritesDatabase dbHelper;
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
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.player_multi_epg);
        dbHelper = new FavoritesDatabase(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        emptyView = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new BackgroundTask(this, 7).execute();
    }

    public void updateEmptyState() {
        boolean empty = downloadList.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
