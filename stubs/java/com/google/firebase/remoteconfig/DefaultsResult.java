/* Stand-in for the remote-config client's continuation that ends setting the defaults with no result. */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class DefaultsResult {
    public static final SuccessContinuation<ConfigContainer, Void> IGNORED = unused -> Tasks.forResult(null);
}
