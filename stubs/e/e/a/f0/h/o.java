// Stand-in for the cloud SDK's folder entry (not served here): a_4 is its name.
package e.e.a.f0.h;

public class o extends y {

    public String a_4;

    public o(String name, String path) {
        super(name, path);
        a_4 = name;
    }
}
