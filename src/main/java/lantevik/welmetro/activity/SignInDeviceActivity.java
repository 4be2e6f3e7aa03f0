/*
 * Shows a short identifier for this device and the device's users. onCreate turns ANDROID_ID into
 * the colon-separated identifier. With a network, it then starts DeviceUserLoadTask with
 * ItemClickListener case 15 and the value of resolver.K for "get_device_user" and that identifier.
 * Without one, it shows a toast and calls updateList at once. updateList then shows either the
 * list or an empty layout, depending on the devices list.
 */
package lantevik.welmetro.activity;

import base.ActivityWrapper;

import loader.DeviceUserLoadTask;

import app.dialog.LiveChannelDialog;

import popup.WaitDialog;

import config.AppConfig;

import utils.NetworkUtils;

import click.ClickHandlers;

import ui.DialogUtils;

import handler.ItemClickListener;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.google.android.gms.internal.measurement.I1_2;

import java.util.ArrayList;

import lantevik.welmetro.R;

public class SignInDeviceActivity extends ActivityWrapper {

    public static final int DEFAULT_VALUE = 0;
    
    public ArrayList devices;

    public RecyclerView deviceList;
    public FrameLayout emptyContainer;
    public WaitDialog waitDialog;
    public ProgressBar progressBar;
    /**
     * Starts as "N/A" and is replaced by ANDROID_ID when the lookup succeeds, because exceptions
     * from the lookup are swallowed.
     */
    public String deviceId = "N/A";
    public I1_2 resolver;
    public LiveChannelDialog dialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_signin_devices;
    }

    @Override
    public final void onBackPressed() {
        // Back is handed to d_2.d with this activity.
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
        NetworkUtils.prepareInput(this);

        findViewById(R.id.bg_image2).setBackgroundResource(NetworkUtils.getBackgroundResource(SignInDeviceActivity.this));

        waitDialog = new WaitDialog(this);
        try {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) { }
        // last 8 characters of the Android ID, upper case, in pairs separated by colons
        deviceId = deviceId.substring(deviceId.length() - 8).toUpperCase();
        // For an ID ending in "a1b2c3d4", the previous step gives "A1B2C3D4". The loop then adds a
        // colon after indexes 1, 3 and 5 but not after 7, which yields "A1:B2:C3:D4".
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < deviceId.length(); i++) {
            builder.append(deviceId.charAt(i));
            // (i + 1) % 2 == 0 holds after every second character, and the index check stops a
            // colon from trailing the last pair.
            if ((i + 1) % 2 == 0 && i != deviceId.length() - 1) {
                builder.append(":");
            }
        }
        deviceId = builder.toString();
        ((TextView) findViewById(R.id.device_id)).setText(deviceId);

        resolver = new I1_2(this,7);
        dialog = new LiveChannelDialog(this);

        // The list exists before any load starts, because updateList reads it on both the online
        // and the offline path.
        devices = new ArrayList<>();

        emptyContainer = findViewById(R.id.empty_container);
        progressBar = findViewById(R.id.progress_bar);
        deviceList = findViewById(R.id.rv);

        deviceList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        deviceList.setLayoutManager(llm);
        DialogUtils.configure(deviceList);
        deviceList.setHasFixedSize(true);
        deviceList.setNestedScrollingEnabled(false);

        if(NetworkUtils.isNetworkAvailable(this)) {
            // The task is started only when a network is available, with the identifier already
            // formatted as shown on screen.
            DeviceUserLoadTask deviceUserLoadTask = new DeviceUserLoadTask(new ItemClickListener(15, this), resolver.K("get_device_user", "", "", "", deviceId));
            deviceUserLoadTask.execute();
        }else {
            Toast.makeText(this, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            // Offline, devices is still empty here, so updateList shows the empty layout and hides
            // the progress bar.
            updateList();
        }

        // The device screen's back arrow uses ClickHandlers case 25.
        findViewById(R.id.iv_back_device).setOnClickListener(new ClickHandlers(25,this));
    }

    public final void updateList(){
        // Both branches hide the progress bar. A non-empty list shows the list, while an empty one
        // rebuilds the empty container.
        if (!devices.isEmpty()) {
            deviceList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_empty, null);
            // This screen's copy of the empty layout hides its browse icon.
            layout.findViewById(R.id.iv_browse).setVisibility(View.GONE);
            emptyContainer.addView(layout);
        }
    }

}
