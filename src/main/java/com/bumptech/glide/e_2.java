package com.bumptech.glide;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast helper.
 */
public final class e_2 {

    /** Shows text as a toast; duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void q(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
