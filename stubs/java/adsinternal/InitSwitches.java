/*
 * Stand-in for the mobile ads SDK's switches: all off, so start-up runs on the calling thread and
 * an ad loads there too.
 */
package adsinternal;

import java.util.function.Supplier;

public final class InitSwitches {
    public static final Supplier<Object> backgroundThread = () -> false;
    public static final Supplier<Object> secondaryThread = () -> false;
    public static final Supplier<Object> backgroundLoad = () -> false;
}
