package app.transfer;

import android.content.Context;

import main.cloud.sdk.client.CloudApi;

/** The signed-in cloud client, made from the token that sign-in stored. */
public class DropboxHelper {

    public String accessToken;
    public CloudApi cloudApi;

    public DropboxHelper(Context context) {
        // The token is null when sign-in stored none, and CloudApi is then built with null.
        accessToken = context.getSharedPreferences("DropboxPerf", Context.MODE_PRIVATE).getString("access-token", null);
        cloudApi = new CloudApi(accessToken);
    }
}
