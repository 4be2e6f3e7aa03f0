// Stand-in for media3's PlayerView.ControllerVisibilityListener under the obfuscated name (and callback name e) that
// the player listeners implement.
package B1;

import androidx.media3.ui.PlayerView;

public interface G_2 extends PlayerView.ControllerVisibilityListener {

    @Override
    default void onVisibilityChanged(int visibility) {
        e(visibility);
    }

    void e(int visibility);
}
