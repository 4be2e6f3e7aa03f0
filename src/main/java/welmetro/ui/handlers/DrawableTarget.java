/*
 * Glide target that sets a loaded drawable as a view's background rather than its image.
 */
package welmetro.ui.handlers;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableTarget extends CustomTarget<Drawable> {
    public final View view;

    public DrawableTarget(View view) {
        this.view = view;
    }

    /**
     * Nothing happens on clear, so the last loaded background stays on the view.
     */
    @Override
    public final void onLoadCleared(Drawable placeHolder) {
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        view.setBackground(resource);
    }
}
