// Stand-in for the cloud provider's sign-in screen (its SDK is not served here). e(...) keeps the
// app key; started, it signs in at once by setting m to a token for that key, and finishes.
package com.dropbox.core.android;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {

    /** The token handed back by the last sign-in, null before one. */
    public static String m;
    private static String appKey;

    public static void e(String key, String desiredUid, String[] alreadyAuthedUids, String sessionId,
                         String webHost, String apiType, String scope, String includeGrantedScopes,
                         String tokenAccessType, String requestConfig) {
        appKey = key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m = "token-" + appKey + "-" + System.currentTimeMillis();
        finish();
    }
}
