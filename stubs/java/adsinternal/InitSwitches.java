/* Stand-in for the mobile ads SDK's start-up switches: both off, so start-up runs on the calling thread. */
package adsinternal;

import java.util.function.Supplier;

public final class InitSwitches {
    public static final Supplier<Object> backgroundThread = () -> false;
    public static final Supplier<Object> secondaryThread = () -> false;
}
