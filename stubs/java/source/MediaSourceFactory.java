// Stand-in for media3's DefaultMediaSourceFactory(Context, ExtractorsFactory) (see I0.q_2) under the name the
// decompiled single-URL player uses.
package source;

import android.content.Context;

import androidx.media3.extractor.ExtractorsFactory;

import I0.q_2;

public final class MediaSourceFactory extends q_2 {

    public MediaSourceFactory(Context context, ExtractorsFactory extractorsFactory) {
        super(context, extractorsFactory);
    }
}
