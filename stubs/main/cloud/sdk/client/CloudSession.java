// Stand-in for the cloud SDK's file session (not served here): openFile(path) downloads a file.
package main.cloud.sdk.client;

import main.cloud.sdk.CloudException;
import main.cloud.sdk.client.files.CloudDownload;

import java.io.File;

public class CloudSession {

    public final String token;

    public CloudSession(String token) {
        this.token = token;
    }

    public CloudDownload openFile(String path) throws CloudException {
        if (token == null) {
            throw new CloudException("Not signed in");
        }
        File file = CloudApi.local(path);
        if (!file.isFile()) {
            throw new CloudException("Not found: " + path);
        }
        return new CloudDownload(file);
    }
}
