// Stand-in for the cloud SDK's client (not served here): made from the signed-in token.
package main.cloud.sdk.client;

import java.io.File;

public class CloudApi {

    public final String token;
    public CloudClient client;
    public CloudSession session;

    public CloudApi(String token) {
        this.token = token;
        client = new CloudClient(token);
        session = new CloudSession(token);
    }

    /** The file that holds a cloud path: the cloud is the folder named by cloud.dir (default: "cloud" in the temp folder). */
    public static File local(String path) {
        return new File(System.getProperty("cloud.dir", new File(System.getProperty("java.io.tmpdir"), "cloud").getPath()), path);
    }
}
