// Stand-in for the cloud SDK's download (not served here): writeTo copies the cloud file out.
package main.cloud.sdk.client.files;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class CloudDownload {

    public final File file;

    public CloudDownload(File file) {
        this.file = file;
    }

    public void writeTo(OutputStream out) throws IOException {
        Files.copy(file.toPath(), out);
    }
}
