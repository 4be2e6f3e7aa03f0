/*
 * Shows a form for a single stream's title and URL. onCreate first creates the database helper,
 * the account helper and a non-cancelable progress dialog. It then wires the save button and the
 * back icon to AddSingleURLClickListener kinds 0 and 1, and schedules AddSingleURLRunnable kind 1
 * on the main thread.
 */
package lantevik.welmetro.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import app.dialog.LiveChannelDialog;
import base.ActivityWrapper;
import database.FavoritesDatabase;
import lantevik.welmetro.R;
import welmetro.ui.handlers.AddSingleURLClickListener;
import welmetro.ui.handlers.AddSingleURLRunnable;

/**
 * Form that saves a single stream (title and URL); the save runs in BackgroundTask type 5.
 */
public class AddSingleURLActivity extends ActivityWrapper {

    /** The title and URL fields; nameEdit and urlEdit are the same two fields. */
    public EditText etTitle, etStreamUrl, nameEdit, urlEdit;
    public FavoritesDatabase dbHelper;
    public ProgressDialog progressDialog;
    public LiveChannelDialog channelDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_single_url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new FavoritesDatabase(this);
        channelDialog = new LiveChannelDialog(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        // The chained assignment makes each alias the same view object, so a change made through
        // either name affects one field.
        etTitle = nameEdit = findViewById(R.id.et_single_title);
        etStreamUrl = urlEdit = findViewById(R.id.et_single_url);
        findViewById(R.id.btn_single_save).setOnClickListener(new AddSingleURLClickListener(this, 0));
        findViewById(R.id.iv_back).setOnClickListener(new AddSingleURLClickListener(this, 1));
        // The form replaces the loader once the screen is up.
        new Handler(Looper.getMainLooper()).postDelayed(new AddSingleURLRunnable(this, 1), 500L);
    }

    /**
     * Toggles both fields together; because the aliases point at the same views, they need no
     * separate call.
     */
    public static void setInputsEnabled(AddSingleURLActivity activity, boolean enabled) {
        activity.etTitle.setEnabled(enabled);
        activity.etStreamUrl.setEnabled(enabled);
    }
}
