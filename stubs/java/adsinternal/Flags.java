/*
 * Stand-in for the mobile ads SDK's flags: initialize puts each flag's default into the flag store.
 * backgroundLoad turns on the background load of native ads.
 */
package adsinternal;

import android.content.Context;

import adsettings.FlagStore;

public final class Flags {
    public static final Flag backgroundInit = new Flag(false);
    public static final Flag backgroundLoad = new Flag(false);

    public static void initialize(Context context) {
        for (Flag flag : new Flag[]{backgroundInit, backgroundLoad}) {
            FlagStore.instance.values.putIfAbsent(flag, flag.defaultValue);
        }
    }
}
