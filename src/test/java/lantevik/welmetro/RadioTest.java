package lantevik.welmetro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

import androidx.media3.common.Player;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantevik.welmetro.activity.RadioActivity;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

    @Test
    public void radioPlaysThePickedStation() {
        UserDriver d = new UserDriver().signIn("demo", "demo123").click("Radio");
        assertTrue(d.texts().toString(), d.texts().containsAll(List.of("City Radio", "Jazz Radio")));
        // Besides the two stations, this other stream name must stay off the radio list.
        assertFalse(d.texts().contains("News One"));
        d.click("Jazz Radio");
        Player player = RadioActivity.player;
        // The stream URI carries the signed-in user name and password as path segments, then the
        // station's stream id with a .ts suffix.
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/demo/demo123/302.ts"));
        d.until(player::isPlaying);
        assertTrue(player.isPlaying());
        // The same button toggles: while playing, a click clears playWhenReady rather than
        // stopping the player.
        d.clickId("iv_radio_play");
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void phoneCallsAndFocusLossPauseTheRadio() {
        UserDriver d = new UserDriver().signIn("demo", "demo123").click("Radio").click("City Radio");
        d.until(() -> RadioActivity.player.isPlaying());
        // The call's broadcast goes to the receivers that take it at once: a looper turn could let the stream rebuffer.
        Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        // getReceiversForIntent lists every receiver the app registered for this action, so each
        // one handles the ringing state.
        for (BroadcastReceiver receiver : shadowOf(d.current.getApplication()).getReceiversForIntent(call)) {
            receiver.onReceive(d.current, call);
        }
        assertFalse(RadioActivity.player.getPlayWhenReady());

        d.click("Jazz Radio").until(() -> RadioActivity.player.isPlaying());
        // The listener comes from the last focus request, read after Jazz Radio plays, so it
        // belongs to the current playback.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) d.current
                .getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        // Ducking is a transient loss that keeps playback going; only the full loss below must
        // clear playWhenReady.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertTrue(RadioActivity.player.getPlayWhenReady());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(RadioActivity.player.getPlayWhenReady());
    }
}
