// media3's DefaultMediaSourceFactory (see I0.q_2) under the name PlayerLiveActivity uses.
package source;

import android.content.Context;

import allocation.MediaAllocator;
import I0.q_2;

public class SourceFactory extends q_2 {

    public SourceFactory(Context context, MediaAllocator extractorsFactory) {
        super(context, extractorsFactory);
    }
}
