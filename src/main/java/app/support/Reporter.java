/*
 * Writes a message to the Android log at info level under the tag.
 */
package app.support;

import android.util.Log;

public class Reporter {

    public static void report(String tag, String message) {
        Log.i(tag, message);
    }
}
