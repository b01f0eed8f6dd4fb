/* Stand-in for the mobile ads SDK's internal ad request. */
package r3;

import java.util.ArrayList;
import java.util.Collection;

public class f2_2 {
    public final Collection<String> testDevices;

    public f2_2(e2_2 builder) {
        testDevices = new ArrayList<>(builder.d);
    }
}
