/*
 * Uses media3's default track naming unchanged; Resources supplies its localized labels.
 */
package controls;

import android.content.res.Resources;

import androidx.media3.ui.DefaultTrackNameProvider;

/**
 * The track names the local player's controller shows in its audio and subtitle menus.
 */
public class SubtitleStyleProvider extends DefaultTrackNameProvider {

    public SubtitleStyleProvider(Resources resources) {
        super(resources);
    }
}
