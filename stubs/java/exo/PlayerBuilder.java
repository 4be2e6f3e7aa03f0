// Thin stand-in for media3's ExoPlayer.Builder under the name PlayerLiveActivity uses (see playercore.PlayerBuilder).
package exo;

import android.content.Context;

import com.google.common.base.Supplier;

public class PlayerBuilder extends playercore.PlayerBuilder {

    public PlayerBuilder(Context context, Supplier<?> renderersFactorySupplier, Supplier<?> mediaSourceFactorySupplier) {
        super(context, renderersFactorySupplier, mediaSourceFactorySupplier);
    }
}
