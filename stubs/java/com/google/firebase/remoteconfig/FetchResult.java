/* Stand-in for the remote-config client's continuation from a fetch to activation: the fetch result is dropped. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public class FetchResult {
    public static final SuccessContinuation<Void, Void> IGNORED = unused -> Tasks.forResult(null);
}
