/* Stand-in for the remote-config client's Tasks: c() runs a Callable on an executor, e() is a done task. */
package e5;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class l_2 {
    public static <T> i_2<T> c(Executor executor, Callable<T> callable) {
        i_2<T> task = new i_2<>();
        executor.execute(() -> {
            try {
                task.complete(callable.call(), null);
            } catch (Exception e) {
                task.complete(null, e);
            }
        });
        return task;
    }

    public static <T> i_2<T> e(T result) {
        i_2<T> task = new i_2<>();
        task.complete(result, null);
        return task;
    }
}
