/* Stand-in for the remote-config client's continuations that end a step with no result (a fetch, setting the defaults). */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public class DropResult {
    public static <T> SuccessContinuation<T, Void> continuation() {
        return unused -> Tasks.forResult(null);
    }
}
