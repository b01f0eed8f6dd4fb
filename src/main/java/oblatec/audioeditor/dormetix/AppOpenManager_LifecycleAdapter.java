/*
 * Dispatches process lifecycle events to AppOpenManager's annotated methods without reflection. On
 * ON_START it calls onMoveToForeground and then onStart, so the ad attempt comes before the log
 * line.
 */
package oblatec.audioeditor.dormetix;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }


    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                  MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // AppOpenManager has no ON_ANY handlers, so the any-event pass does nothing.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_START) {
            // With a logger present, each method runs only when the logger approves it, which
            // keeps one method from being called twice for the same event.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                appOpenManager.onMoveToForeground();
            }

            if (!hasLogger || logger.approveCall("onStart", 1)) {
                appOpenManager.onStart();
            }
        }
    }
}
