/*
 * Callback that is handed a Task to act on.
 */
package app.tasks;

public interface TaskHandler<TResult> {

    void run(Task<TResult> task);
}
