// Stand-in for the cloud SDK's folder listing (not served here): a_4 holds its entries.
package e.e.a.f0.h;

import java.util.ArrayList;

public class u {

    public ArrayList<y> a_4 = new ArrayList<y>();
}
