/*
 * Plain holder pairing a task with the TaskHandler meant to take it; done starts false.
 */
package s4;

import app.tasks.Task;
import app.tasks.TaskHandler;

/**
 * A task waiting for its handler; done is set once the handler has run it.
 */
public class Pending<T> {
    public boolean done;

    public final TaskHandler<T> target;

    public final Task<T> item;

    public Pending(TaskHandler<T> target, Task<T> item) {
        this.target = target;
        this.item = item;
    }
}
