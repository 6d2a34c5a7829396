package main.cloud.sdk.client.files.args;

/** Stand-in for the cloud SDK's path argument (not served here). */
public class CloudPath {

    public String path;

    public CloudPath(String path) {
        this.path = path;
    }
}
