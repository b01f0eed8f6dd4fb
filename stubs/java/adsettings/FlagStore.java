/* Stand-in for the mobile ads SDK's flag store: the current value of each flag. */
package adsettings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adsinternal.Flag;

public class FlagStore {
    public static final FlagStore instance = new FlagStore();
    public final Map<Object, Object> values = new ConcurrentHashMap<>();

    public Object get(Flag flag) {
        return values.get(flag);
    }
}
