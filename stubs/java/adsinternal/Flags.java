/* Stand-in for the mobile ads SDK's flags: initialize puts each flag's default into the flag store. */
package adsinternal;

import android.content.Context;

import adsettings.FlagStore;
import s4.cr;
import s4.ir;

public final class Flags {
    public static final cr backgroundInit = new cr(false);

    public static void initialize(Context context) {
        for (cr flag : new cr[]{backgroundInit, ir.Z7}) {
            FlagStore.instance.values.putIfAbsent(flag, flag.defaultValue);
        }
    }
}
