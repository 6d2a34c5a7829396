// Stand-in for the cloud SDK's listing entry (not served here): a() its name, b() its path.
package e.e.a.f0.h;

public class y {

    public String name;
    public String path;

    public y(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String a() {
        return name;
    }

    public String b() {
        return path;
    }
}
