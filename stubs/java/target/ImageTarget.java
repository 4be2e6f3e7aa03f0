// Thin name for Glide's CustomTarget, as the decompiled DrawableTarget extends it: the loaded resource is handed on
// to onResourceReady(Object).
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class ImageTarget extends CustomTarget<Drawable> {

    public abstract void onResourceReady(Object resource);

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        onResourceReady((Object) resource);
    }
}
