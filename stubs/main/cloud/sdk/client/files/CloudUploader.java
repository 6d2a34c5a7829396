// Stand-in for the cloud SDK's uploader (not served here): upload writes the stream to the cloud path.
package main.cloud.sdk.client.files;

import main.cloud.sdk.CloudException;
import main.cloud.sdk.client.CloudApi;
import main.cloud.sdk.client.CloudSession;
import main.cloud.sdk.client.files.args.CloudPath;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CloudUploader {

    public CloudSession session;
    public CloudPath path;

    public CloudUploader(CloudSession session, CloudPath path) {
        this.session = session;
        this.path = path;
    }

    public void upload(InputStream in) throws CloudException, IOException {
        if (session.token == null) {
            throw new CloudException("Not signed in");
        }
        File target = CloudApi.local(path.path);
        target.getParentFile().mkdirs();
        Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
