package app.dormetix.listeners;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

import oblatec.audioeditor.dormetix.AudioShareActivity;

import review.ReviewFlowCompleteListener;

public class ReviewFlowListener implements p6.a_2<ReviewInfo> {
    public final AudioShareActivity activity;
    public final m6.e_2 reviewManager;


    public ReviewFlowListener(AudioShareActivity activity, m6.e_2 reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    // Launches the in-app review flow once the review info has been obtained
    @Override
    public  void b(p6.p_2<ReviewInfo> request) {
        // Without request.c(), nothing is launched and no completion listener is attached.
        if (!request.c()) {
            return;
        }
        ReviewInfo reviewInfo = request.b();
        m6.e_2 reviewManager = this.reviewManager;
        Activity activity = this.activity;
        Objects.requireNonNull(reviewManager);
        p6.p_2 flowTask;
        // In this branch no activity starts, and the new task gets e(null) directly.
        if (reviewInfo.d()) {
            flowTask=new p6.p_2<>();
            flowTask.e(null);
        }else {
            // Window flags copy the current system UI visibility. The receiver ties the dialog's
            // result to completionSource, whose task becomes flowTask.
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            p6.l_2 completionSource = new p6.l_2();
            intent.putExtra("result_receiver", new m6.d_2(reviewManager.b, completionSource));
            activity.startActivity(intent);
            flowTask=completionSource.a;
        }
        // Both branches end here, so ReviewFlowCompleteListener is attached either way.
        flowTask.a(new ReviewFlowCompleteListener(this));
    }

}
