// Stand-in for the ad SDK's error event (not served here): a(Context) logs the error.
package com.startapp.sdk.adsbase.infoevents;

import android.content.Context;
import android.util.Log;

public class e_2 {

    private final Throwable error;

    public e_2(Throwable error) {
        this.error = error;
    }

    /** Logs the error under the app's package name. */
    public void a(Context context) {
        Log.e(context.getPackageName(), error.toString(), error);
    }
}
