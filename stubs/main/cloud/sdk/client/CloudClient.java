// Stand-in for the cloud SDK's folder calls (not served here): a(path) creates a folder, c(path) lists one.
package main.cloud.sdk.client;

import e.e.a.f0.h.o;
import e.e.a.f0.h.u;
import e.e.a.f0.h.y;
import e.e.a.j_2;

import java.io.File;
import java.util.Arrays;

public class CloudClient {

    public final String token;

    public CloudClient(String token) {
        this.token = token;
    }

    public void a(String path) throws j_2 {
        File folder = checked(path);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new j_2("Cannot create folder " + path);
        }
    }

    public u c(String path) throws j_2 {
        File[] files = checked(path).listFiles();
        if (files == null) {
            throw new j_2("Not found: " + path);
        }
        Arrays.sort(files);
        u listing = new u();
        for (File file : files) {
            String entryPath = path + "/" + file.getName();
            listing.a_4.add(file.isDirectory() ? new o(file.getName(), entryPath) : new y(file.getName(), entryPath));
        }
        return listing;
    }

    private File checked(String path) throws j_2 {
        if (token == null) {
            throw new j_2("Not signed in");
        }
        return CloudApi.local(path);
    }
}
