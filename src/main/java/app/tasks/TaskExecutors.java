/*
 * Holds one shared pair of executors: a main-thread executor taken from PlatformExecutors and a
 * background thread pool. Code that needs them reads them from the static instance rather than
 * building its own.
 */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import executors.PlatformExecutors;

public final class TaskExecutors {

    public static final TaskExecutors instance = new TaskExecutors();

    public final Executor mainExecutor;

    public final ExecutorService backgroundExecutor;

    public TaskExecutors() {
        PlatformExecutors platformExecutors = PlatformExecutors.instance;
        // The pool size comes from PlatformExecutors' limits. Because the queue is unbounded,
        // tasks wait in the queue once the core threads are busy instead of the pool growing
        // toward the maximum. Core threads may time out after one idle second, so an idle pool
        // holds no threads.
        backgroundExecutor =
                new ThreadPoolExecutor(
                        PlatformExecutors.corePoolSize,
                        PlatformExecutors.maxPoolSize,
                        /* keepAliveTime= */ 1,
                        TimeUnit.SECONDS,
                        /* workQueue= */ new LinkedBlockingQueue<Runnable>());
        ((ThreadPoolExecutor) backgroundExecutor).allowCoreThreadTimeOut(true);
        mainExecutor = PlatformExecutors.instance.mainExecutor;
    }


}
