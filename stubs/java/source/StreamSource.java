// media3's ProgressiveMediaSource (see I0.U_2) under the name PlayerLiveActivity uses.
package source;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import I0.U_2;
import j0.I_2;
import x0.o_2;

public class StreamSource extends U_2 {

    public StreamSource(I_2 mediaItem, DataSource.Factory dataSourceFactory, ProgressiveMediaExtractor.Factory extractorFactory,
                        o_2 drmSessionManager, LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        super(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorHandlingPolicy,
                continueLoadingCheckIntervalBytes);
    }
}
