// Stand-in for media3's ExoPlayer.Builder as the decompiled single-URL player fills it (see playercore.PlayerBuilder);
// its media-source supplier field goes by mediaSourceSupplier here.
package player;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.base.Supplier;

public class PlayerBuilder extends playercore.PlayerBuilder {

    public Supplier<?> mediaSourceSupplier;

    public PlayerBuilder(Context context, Supplier<?> renderersFactorySupplier, Supplier<?> mediaSourceSupplier) {
        super(context, renderersFactorySupplier, mediaSourceSupplier);
        this.mediaSourceSupplier = mediaSourceSupplier;
    }

    @Override
    public ExoPlayer create() {
        mediaSourceFactorySupplier = mediaSourceSupplier;
        return super.create();
    }
}
