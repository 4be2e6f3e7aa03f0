/*
 * Sends a caught exception to the Android log at error level, with its stack trace; a null message
 * is logged as the text "null".
 */
package reporting;

import android.util.Log;

/**
 * Records a caught failure in the log.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void log(Exception e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
