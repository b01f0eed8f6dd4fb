/* Stand-in for the mobile ads SDK's background executor. */
package s4;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class y90 {
    public static final Executor b = AsyncTask.THREAD_POOL_EXECUTOR;
}
