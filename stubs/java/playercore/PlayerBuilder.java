// Thin stand-in for media3's ExoPlayer.Builder as the decompiled players fill it (its fields set directly); create()
// builds the real ExoPlayer from the suppliers, the track
// selector's through its thin L0.q_2.
package playercore;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

import L0.q_2;

public class PlayerBuilder {

    public final Context context;
    public final Supplier<?> renderersFactorySupplier;
    public Supplier<?> trackSelectorSupplier;
    public Supplier<?> mediaSourceFactorySupplier;
    public boolean built;

    public PlayerBuilder(Context context, Supplier<?> renderersFactorySupplier, Supplier<?> mediaSourceFactorySupplier) {
        this.context = context;
        this.renderersFactorySupplier = renderersFactorySupplier;
        this.mediaSourceFactorySupplier = mediaSourceFactorySupplier;
    }

    public ExoPlayer create() {
        return new ExoPlayer.Builder(context, (RenderersFactory) renderersFactorySupplier.get(),
                (MediaSource.Factory) mediaSourceFactorySupplier.get())
                .setTrackSelector(((q_2) trackSelectorSupplier.get()).selector)
                .build();
    }
}
