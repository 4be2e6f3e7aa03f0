// Stand-in for media3's ProgressiveMediaSource as the decompiled single-URL player builds it from its parts
// (item, data source factory, extractor factory, DRM manager, load error policy, loading check interval).
package source;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.WrappingMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import drm.DrmManager;
import media.PlaybackItem;

public final class MediaSource extends WrappingMediaSource {

    public MediaSource(PlaybackItem item, DataSource.Factory dataSourceFactory,
                       ProgressiveMediaExtractor.Factory extractorFactory, DrmManager drmManager,
                       LoadErrorHandlingPolicy loadErrorPolicy, int continueLoadingCheckIntervalBytes) {
        super(new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, mediaItem -> drmManager.manager,
                loadErrorPolicy, continueLoadingCheckIntervalBytes).createMediaSource(item.mediaItem));
    }
}
