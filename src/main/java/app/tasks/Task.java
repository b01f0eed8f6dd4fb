/*
 * Base type for an asynchronous task producing a result; subclasses report completion.
 */
package app.tasks;

public abstract class Task<TResult> {


    public abstract boolean isComplete();



}
