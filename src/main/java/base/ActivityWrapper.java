/*
 * Sets each screen's content view from the layout id that the subclass provides.
 */
package base;

import android.os.Bundle;

import androidx.core.app.ComponentActivity;

/**
 * Base of the app's screens: each screen names its layout and gets it set as content view.
 */
public abstract class ActivityWrapper extends ComponentActivity {

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is set inside super.onCreate, so a subclass's onCreate can find its views right
        // after calling super. getLayoutId runs before the rest of the subclass's onCreate, so it
        // must not rely on fields set there.
        setContentView(getLayoutId());
    }
}
