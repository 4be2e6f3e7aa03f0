// media3's Util.getUserAgent (see helpers.PlayerUtils) under the names the live and single-URL players use.
package common;

import android.content.Context;

import helpers.PlayerUtils;

public class LogUtils extends PlayerUtils {

    public static String init(Context context, String applicationName) {
        return getUserAgent(context, applicationName);
    }
}
