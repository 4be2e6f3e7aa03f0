// Thin stand-in for media3's Util.getUserAgent under the name PlayerLocalActivity uses.
package helpers;

import android.content.Context;

import androidx.media3.common.util.Util;

public class PlayerUtils {

    public static String getUserAgent(Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }
}
