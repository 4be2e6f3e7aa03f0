// Stand-in for the R8 group of Supplier lambdas that media3's ExoPlayer.Builder makes, picked by kind: 1 the track
// selector, 2 the media-source factory, 3 the renderers factory (each given back as it is), 4 a default media-source
// factory for a Context.
package source;

import android.content.Context;

import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.common.base.Supplier;

public class ComponentFactory implements Supplier<Object> {

    public final int kind;
    public final Object value;

    public ComponentFactory(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 4:
                return new DefaultMediaSourceFactory((Context) value, new DefaultExtractorsFactory());
            default:
                return value;
        }
    }
}
