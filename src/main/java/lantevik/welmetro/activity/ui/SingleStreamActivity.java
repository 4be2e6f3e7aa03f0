package lantevik.welmetro.activity.ui;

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
 * The saved single streams (BackgroundTask type 3); a pick plays the stream.
 */
public class SingleStreamActivity extends ActivityWrapper {

    public ArrayList streamList = new ArrayList();
    public FavoritesDatabase dbHelper;
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.single_streams_title);
        dbHelper = new FavoritesDatabase(this);
        emptyView = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        new BackgroundTask(this, 3).execute();
    }

    public void updateEmptyState() {
        boolean empty = streamList.isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
