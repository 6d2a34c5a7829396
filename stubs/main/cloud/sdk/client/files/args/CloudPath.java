// Stand-in for the cloud SDK's path argument (not served here).
package main.cloud.sdk.client.files.args;

public class CloudPath {

    public String path;

    public CloudPath(String path) {
        this.path = path;
    }
}
