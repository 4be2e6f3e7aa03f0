/*
 * Shared base for the list screens. A subclass calls showList once its layout is set, which sets
 * the title, finds the views and starts the filling task. updateEmptyState then chooses between
 * the list and the empty view from the subclass's shownList.
 */
package lantevik.welmetro.activity;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listeners.BackgroundTask;
import base.ActivityWrapper;
import lantevik.welmetro.R;

/**
 * Base of the plain list screens (layout activity_list): a title, an optional "loading" dialog,
 * the list and the view shown while the list is empty; a BackgroundTask kind fills the list.
 */
public abstract class ListScreenActivity extends ActivityWrapper {

    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    /** The list shown; its emptiness picks the list or the empty view. */
    protected abstract List<?> shownList();

    /** Sets the title and views up (with the progress dialog if asked) and starts the task of that kind. */
    protected final void showList(int titleId, boolean withProgress, int taskKind) {
        ((TextView) findViewById(R.id.tv_title)).setText(titleId);
        // When withProgress is false, progressDialog is never created and stays null.
        if (withProgress) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
        }
        emptyView = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The task starts last, after recyclerView and emptyView are assigned, so both views are
        // set before it does any work.
        new BackgroundTask(this, taskKind).execute();
    }

    public void updateEmptyState() {
        // An empty list hides the RecyclerView and shows the empty view, and the other way round,
        // so exactly one of the two is visible.
        boolean empty = shownList().isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
