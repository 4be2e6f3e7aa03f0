package welmetro.ui.handlers;

import android.graphics.drawable.Drawable;
import android.view.View;

import target.ImageTarget;

/**
 * Image target that sets the loaded image as the view's background, not as its content.
 */
public final class DrawableTarget extends ImageTarget {
    public final View view;

    public DrawableTarget(View view) {
        this.view = view;
    }

    /**
     * Nothing is released here, so the last background stays when the load is cleared.
     */
    @Override
    public final void onLoadCleared(Drawable placeHolder) {
    }

    @Override
    public final void onResourceReady(Object resource) {
        Drawable drawable = (Drawable) resource;
        view.setBackground(drawable);
    }
}
