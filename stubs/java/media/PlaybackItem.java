// Stand-in for media3's MediaItem under the name the decompiled single-URL player uses; holds a real one.
package media;

import android.net.Uri;

import androidx.media3.common.MediaItem;

public final class PlaybackItem {

    public final MediaItem mediaItem;
    public final LocalConfiguration localConfiguration;

    public PlaybackItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        this.localConfiguration = new LocalConfiguration(mediaItem.localConfiguration);
    }

    public static PlaybackItem fromUri(Uri uri) {
        return new PlaybackItem(MediaItem.fromUri(uri));
    }

    /** MediaItem.LocalConfiguration: its DRM configuration, null when the item has none. */
    public static final class LocalConfiguration {

        public final DrmConfiguration drmConfiguration;

        LocalConfiguration(MediaItem.LocalConfiguration configuration) {
            drmConfiguration = configuration == null || configuration.drmConfiguration == null
                    ? null : new DrmConfiguration(configuration.drmConfiguration);
        }
    }
}
