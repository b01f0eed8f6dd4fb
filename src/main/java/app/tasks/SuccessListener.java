/*
 * Callback that receives the result of a task that completed successfully.
 */
package app.tasks;

public interface SuccessListener<TResult> {

    void onSuccess(TResult result);
}
