/*
 * Subclasses the controls brightness listener and adds nothing, so the player can use it under
 * this package.
 */
package brightness;

import android.app.Activity;

/**
 * The player view's brightness control (see controls.BrightnessListener) under the name the live
 * player uses.
 */
public class BrightnessListener extends controls.BrightnessListener {

    public BrightnessListener(Activity activity) {
        super(activity);
    }
}
