// Thin stand-in for media3's ProgressiveMediaSource under its obfuscated name, built from the parts the decompiled
// players pass (media item, data-source factory, extractor factory, DRM manager, error policy, check interval).
package I0;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import j0.I_2;
import x0.o_2;

public class U_2 {

    public final MediaSource mediaSource;

    public U_2(I_2 mediaItem, DataSource.Factory dataSourceFactory, ProgressiveMediaExtractor.Factory extractorFactory,
               o_2 drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        this.mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory,
                item -> drmSessionManager.manager, loadErrorHandlingPolicy, continueLoadingCheckIntervalBytes)
                .createMediaSource(mediaItem.mediaItem);
    }
}
