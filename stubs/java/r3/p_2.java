/* Stand-in for the mobile ads SDK's flag holder: p_2.d.c is the flag store. */
package r3;

import adsettings.FlagStore;

public class p_2 {
    public static final p_2 d = new p_2();
    public final FlagStore c = FlagStore.instance;
}
