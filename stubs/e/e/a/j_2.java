// Stand-in for the cloud SDK's checked error of its listing calls (not served here).
package e.e.a;

public class j_2 extends Exception {

    public j_2(String message) {
        super(message);
    }
}
