/*
 * Completion callback for the in-app review Task: it ignores the task's result and only prints a
 * line to standard output.
 */
package review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.dormetix.listeners.ReviewFlowListener;

/**
 * Called when the in-app review flow is over. The library does not tell whether a review was
 * left, so the share screen simply goes on.
 */
public class ReviewFlowCompleteListener implements OnCompleteListener<Void> {

    public final ReviewFlowListener flowListener;

    public ReviewFlowCompleteListener(ReviewFlowListener flowListener) {
        this.flowListener = flowListener;
    }

    @Override
    public void onComplete(Task<Void> task) {
        System.out.println("Review flow finished");
    }
}
