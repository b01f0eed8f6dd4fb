/*
 * Offers one shared instance whose mainExecutor runs tasks on the main thread by posting them to a
 * Handler on the main Looper. It also gives pool sizes based on the processor count: with 4
 * processors, corePoolSize is 5 and maxPoolSize is 9.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The main-thread executor and the pool sizes for background work.
 */
public final class PlatformExecutors {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static final int corePoolSize = CPU_COUNT + 1;

    public static final int maxPoolSize = CPU_COUNT * 2 + 1;

    public static final PlatformExecutors instance = new PlatformExecutors();

    /** Posts each task to the main Looper. */
    public final Executor mainExecutor;

    private PlatformExecutors() {
        Handler handler = new Handler(Looper.getMainLooper());
        mainExecutor = handler::post;
    }
}
