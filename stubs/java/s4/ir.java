/* Stand-in for the mobile ads SDK's flags: Z7 turns on the background load of native ads. */
package s4;

import android.content.Context;

import adsinternal.Flags;

public class ir {
    public static final cr Z7 = new cr(false);

    public static void c(Context context) {
        Flags.initialize(context);
    }
}
