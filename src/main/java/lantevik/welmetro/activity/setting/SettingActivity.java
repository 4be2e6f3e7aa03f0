/*
 * Routes the settings home to its sub-screens and keeps the cache-size figure. refreshCacheSize
 * walks the internal and external cache directories and stores the formatted total in cacheSize.
 * LoadingDialog, bound to the size label, is updated only after that value exists. The cache row
 * starts BackgroundTask kind 0, while the parental and report entries open their dialogs just by
 * constructing them.
 */
package lantevik.welmetro.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;

import app.listeners.BackgroundTask;
import app.ui.listeners.ReportDialog;
import base.ActivityWrapper;
import dialog.DialogHost;
import dialogs.LoadingDialog;
import lantevik.welmetro.R;
import popup.WaitDialog;

/**
 * Settings home: opens each settings screen, the parental-lock password and the report dialog, and
 * clears the cache (BackgroundTask 0), showing its size.
 */
public class SettingActivity extends ActivityWrapper {

    public WaitDialog progressDialog;
    public String cacheSize = "";
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new WaitDialog(this);
        loadingDialog = new LoadingDialog(this, (TextView) findViewById(R.id.tv_cache_size));
        // The size has to be measured before loadingDialog.update runs, so that cacheSize already
        // holds a value.
        refreshCacheSize();
        loadingDialog.update();
        findViewById(R.id.iv_back_setting).setOnClickListener(v -> finish());
        findViewById(R.id.tv_setting_general).setOnClickListener(v -> startActivity(new Intent(this, SettingGeneralActivity.class)));
        findViewById(R.id.tv_setting_format).setOnClickListener(v -> startActivity(new Intent(this, SettingFormatActivity.class)));
        findViewById(R.id.tv_setting_ui).setOnClickListener(v -> startActivity(new Intent(this, SettingUIActivity.class)));
        findViewById(R.id.tv_setting_multi_screen).setOnClickListener(v -> startActivity(new Intent(this, SettingMultiScreenActivity.class)));
        // The dialog is opened by construction alone; no reference to it is kept.
        findViewById(R.id.tv_setting_parental).setOnClickListener(v -> new DialogHost(this));
        findViewById(R.id.tv_setting_report).setOnClickListener(v -> new ReportDialog(this, "app"));
        findViewById(R.id.ll_setting_cache).setOnClickListener(v -> new BackgroundTask(this, 0).execute());
    }

    /** Measures the internal and external cache into cacheSize. */
    public void refreshCacheSize() {
        // getExternalCacheDir can return null when external storage is unavailable; sizeOf counts
        // that case as 0.
        cacheSize = Formatter.formatShortFileSize(this, sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir()));
    }

    /**
     * Sums sizes recursively: null or missing gives 0, a file gives its length, and a folder gives
     * the sum of its children, with an unreadable folder counting 0. For example, a folder holding
     * files of 100 and 200 bytes plus an empty subfolder gives 300.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
