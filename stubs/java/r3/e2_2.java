/* Stand-in for the mobile ads SDK's ad request builder: d holds the test device ids. */
package r3;

import java.util.ArrayList;
import java.util.Collection;

public class e2_2 {
    public final Collection<String> d = new ArrayList<>();
}
