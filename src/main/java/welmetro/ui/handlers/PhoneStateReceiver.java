/*
 * Pauses the shared radio player when a phone call starts ringing or goes off-hook, by turning off
 * its play-when-ready flag. Idle or other states leave playback as it is.
 */
package welmetro.ui.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import lantevik.welmetro.activity.RadioActivity;

public final class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // EXTRA_STATE carries the call state as a string. Any exception inside the check is caught
        // and logged, so a failed check only logs.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        try {
            if (RadioActivity.player.isPlaying()) {
                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) || state.equals(TelephonyManager.EXTRA_STATE_RINGING))
                    RadioActivity.player.setPlayWhenReady(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
