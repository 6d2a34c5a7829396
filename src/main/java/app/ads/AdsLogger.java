/*
 * Logs a throwable at error level, with its text and stack trace.
 */
package app.ads;

import android.util.Log;

public class AdsLogger {

    public static void error(String tag, Throwable throwable) {
        Log.e(tag, throwable.toString(), throwable);
    }
}
