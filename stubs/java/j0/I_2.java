// Thin stand-in for media3's MediaItem (a final class) under its obfuscated name; holds the real item.
package j0;

import android.net.Uri;

import androidx.media3.common.MediaItem;

public class I_2 {

    public final MediaItem mediaItem;
    /** localConfiguration, as the download player reads it. */
    public final Local b;

    public I_2(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        this.b = new Local(mediaItem.localConfiguration);
    }

    /** MediaItem.fromUri, as the download player calls it. */
    public static I_2 b(Uri uri) {
        return new I_2(MediaItem.fromUri(uri));
    }

    /** MediaItem.LocalConfiguration: c is its DRM configuration, null when the item has none. */
    public static final class Local {

        public final z_2 c;

        Local(MediaItem.LocalConfiguration configuration) {
            c = configuration == null || configuration.drmConfiguration == null
                    ? null : new z_2(configuration.drmConfiguration);
        }
    }
}
