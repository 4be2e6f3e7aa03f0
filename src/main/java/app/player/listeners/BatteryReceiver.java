/*
 * Turns each battery broadcast into one of four icons on the given view. It keeps no state besides
 * the view, so each broadcast is judged on its own.
 */
package app.player.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import lantevik.welmetro.R;

/**
 * Shows the battery state in a player's icon from ACTION_BATTERY_CHANGED: charging, or the level
 * as full (over 60 %), half (over 20 %) or low; every player (the int its callers pass) shows the same icons.
 */
public final class BatteryReceiver extends BroadcastReceiver {

    public final ImageView icon;

    public BatteryReceiver(ImageView icon, int kind) {
        this.icon = icon;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // Level scaled to a percentage with integer division: for example, level 45 of scale 50
        // gives 4500 / 50 = 90, so the full icon. A missing level counts as 0 and gives the low
        // icon.
        int percent = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // A charging or full status wins over the level, so a battery at 10 % on the charger still
        // shows the charging icon.
        if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
            icon.setImageResource(R.drawable.ic_battery_charging);
        } else if (percent > 60) {
            icon.setImageResource(R.drawable.ic_battery_full);
        } else if (percent > 20) {
            icon.setImageResource(R.drawable.ic_battery_half);
        } else {
            icon.setImageResource(R.drawable.ic_battery_low);
        }
    }
}
