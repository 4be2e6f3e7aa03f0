/*
 * Pauses the radio player when audio focus is lost, either for good or temporarily, by calling the
 * activity's togglePlay while the shared static player is playing.
 */
package welmetro.ui.handlers;

import android.media.AudioManager;

import lantevik.welmetro.activity.RadioActivity;
import androidx.media3.exoplayer.ExoPlayer;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final RadioActivity activity;

    public AudioFocusListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        final ExoPlayer player = RadioActivity.player;
        // Other changes, such as regaining focus or a duck request, are ignored, so playback does
        // not resume on its own when focus returns.
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                && focusChange != AudioManager.AUDIOFOCUS_LOSS) {
            return;
        }
        try {
            // Checking isPlaying first keeps togglePlay from restarting playback that was already
            // paused. Any exception is only logged.
            if (RadioActivity.player.isPlaying()) {
                activity.togglePlay();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
