/*
 * Drives the device-accounts screen. Load start shows the screen's progress bar. Load end replaces
 * the device list and rebuilds its adapter, with this object as the tap listener. A tap signs in
 * with the tapped account. Every callback casts the stored object to SignInDeviceActivity.
 */
package handler;

import android.view.View;

import java.util.ArrayList;

import callback.ListCallback;
import item.UserItem;
import lantevik.welmetro.activity.SignInDeviceActivity;
import listener.SignInClickListener;
import lists.ListAdapter;

/**
 * List callbacks picked by kind: 15 = the device's accounts on SignInDeviceActivity (shows them;
 * a picked one signs in).
 */
public final class ItemClickListener implements ListCallback, interfaces.ItemClickListener {

    public final Object activity;

    public ItemClickListener(int kind, Object activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStart() {
        SignInDeviceActivity device = (SignInDeviceActivity) activity;
        device.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinished(ArrayList<Object> items, boolean ok) {
        SignInDeviceActivity device = (SignInDeviceActivity) activity;
        // Cleared before the new items go in, so a repeated load replaces the list rather than
        // appending to it.
        device.devices.clear();
        device.devices.addAll(items);
        device.deviceList.setAdapter(new ListAdapter(device, device.devices, this));
        device.updateList();
    }

    @Override
    public void onItemClick(int position) {
        SignInDeviceActivity device = (SignInDeviceActivity) activity;
        // position indexes the same devices list the adapter shows, and its entries must be
        // UserItem for this cast to succeed.
        new SignInClickListener(device, (UserItem) device.devices.get(position)).start();
    }
}
