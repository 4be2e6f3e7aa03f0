package lantevik.welmetro.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dialog.LiveChannelDialog;
import app.listeners.BackgroundTask;
import app.prefs.DataSourceFactory;
import base.ActivityWrapper;
import items.ItemCat;
import lantevik.welmetro.R;

/**
 * The live categories of the TV guide (BackgroundTask type 6); a pick opens the guide of that
 * category (CategoriesEpgCallback).
 */
public class CategoriesActivity extends ActivityWrapper {

    public ArrayList<ItemCat> categoryList = new ArrayList<>();
    public DataSourceFactory dbHelper;
    public LiveChannelDialog spHelper;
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
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.epg_categories_title);
        dbHelper = new DataSourceFactory(this);
        spHelper = new LiveChannelDialog(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        emptyView = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new BackgroundTask(this, 6).execute();
    }

    public void updateEmptyState() {
        boolean empty = categoryList.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
