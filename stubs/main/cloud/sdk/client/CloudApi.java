package main.cloud.sdk.client;

/** Stand-in for the cloud SDK's client (not served here): made from the signed-in token. */
public class CloudApi {

    public final String token;

    public CloudApi(String token) {
        this.token = token;
    }
}
