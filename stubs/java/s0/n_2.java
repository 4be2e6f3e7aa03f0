// Stand-in for media3's ExoPlayer.Builder under the minified name the decompiled download player uses (see
// playercore.PlayerBuilder): v is the built flag, e the track-selector supplier, d the media-source supplier.
package s0;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.base.Supplier;

public class n_2 extends playercore.PlayerBuilder {

    public boolean v;
    public Supplier<?> e;
    public Supplier<?> d;

    public n_2(Context context, Supplier<?> renderersFactorySupplier, Supplier<?> mediaSourceSupplier) {
        super(context, renderersFactorySupplier, mediaSourceSupplier);
        this.d = mediaSourceSupplier;
    }

    @Override
    public ExoPlayer create() {
        trackSelectorSupplier = e;
        mediaSourceFactorySupplier = d;
        return super.create();
    }
}
