package app.dormetix.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import java.util.Objects;

import oblatec.audioeditor.dormetix.AudioShareActivity;

import review.ReviewFlowCompleteListener;

public class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final AudioShareActivity activity;
    public final ReviewManager reviewManager;


    public ReviewFlowListener(AudioShareActivity activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    // Launches the in-app review flow once the review info has been obtained
    @Override
    public  void onComplete(Task<ReviewInfo> request) {
        // Unless request.isSuccessful(), nothing is launched and no completion listener is added.
        if (!request.isSuccessful()) {
            return;
        }
        ReviewInfo reviewInfo = request.getResult();
        Objects.requireNonNull(this.reviewManager);
        // The library decides whether a dialog is shown; the returned task completes when the
        // flow is over.
        Task<Void> flowTask = this.reviewManager.launchReviewFlow(this.activity, reviewInfo);
        flowTask.addOnCompleteListener(new ReviewFlowCompleteListener(this));
    }

}
