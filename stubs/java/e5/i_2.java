/*
 * Stand-in for the remote-config client's Task: a result or a failure, with listeners and
 * continuations that run on the given executor once it is complete.
 */
package e5;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class i_2<T> {
    static final Executor MAIN = action -> new Handler(Looper.getMainLooper()).post(action);

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private T result;
    private Exception error;

    void complete(T result, Exception error) {
        List<Runnable> actions;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.result = result;
            this.error = error;
            actions = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }

    private void whenDone(Executor executor, Runnable action) {
        synchronized (this) {
            if (!done) {
                waiting.add(() -> executor.execute(action));
                return;
            }
        }
        executor.execute(action);
    }

    // isSuccessful
    public synchronized boolean n() {
        return done && error == null;
    }

    // continueWithTask: the returned task completes as the continuation's task does.
    public <R> i_2<R> i(Executor executor, Continuation<T, i_2<R>> continuation) {
        i_2<R> next = new i_2<>();
        whenDone(executor, () -> {
            try {
                i_2<R> inner = continuation.then(this);
                inner.whenDone(Runnable::run, () -> next.complete(inner.result, inner.error));
            } catch (Exception e) {
                next.complete(null, e);
            }
        });
        return next;
    }

    // onSuccessTask on the main thread
    public <R> i_2<R> o(SuccessContinuation<? super T, R> continuation) {
        return p(MAIN, continuation);
    }

    // onSuccessTask: a failure is handed on without running the continuation.
    public <R> i_2<R> p(Executor executor, SuccessContinuation<? super T, R> continuation) {
        return i(executor, task -> {
            if (task.error != null) {
                throw task.error;
            }
            return continuation.then(task.result);
        });
    }

    // addOnCompleteListener: the listener runs on the main thread.
    public i_2<T> b(Activity activity, d_2<T> listener) {
        whenDone(MAIN, () -> listener.a(this));
        return this;
    }

    public interface Continuation<T, R> {
        R then(i_2<T> task) throws Exception;
    }

    public interface SuccessContinuation<T, R> {
        i_2<R> then(T result) throws Exception;
    }
}
