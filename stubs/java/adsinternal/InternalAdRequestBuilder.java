/* Stand-in for the mobile ads SDK's internal ad request builder: the test device ids. */
package adsinternal;

import java.util.ArrayList;
import java.util.Collection;

public class InternalAdRequestBuilder {
    public final Collection<String> testDeviceIds = new ArrayList<>();
}
