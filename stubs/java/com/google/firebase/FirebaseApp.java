/*
 * Stand-in for the remote-config client's default app: componentRuntime finds its components by
 * class. It belongs to the running application; a new application gets a new one.
 */
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

import oblatec.audioeditor.dormetix.AudioApplication;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;
    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    private FirebaseApp(Context context) {
        this.context = context;
        componentRuntime.services.put(RemoteConfigComponent.class, new RemoteConfigComponent(context));
    }

    /**
     * Made on demand for the running application here; the SDK's getInstance throws until the
     * default app is initialized.
     */
    public static synchronized FirebaseApp getInstance() {
        Context application = AudioApplication.instance;
        if (instance == null || instance.context != application) {
            instance = new FirebaseApp(application);
        }
        return instance;
    }

    // The default app is never deleted, so there is nothing to check.
    public void checkNotDeleted() {
    }

    /** The components of the app, by class. */
    public static class ComponentRuntime {
        final Map<Class<?>, Object> services = new HashMap<>();

        public <T> T get(Class<T> type) {
            return type.cast(services.get(type));
        }
    }
}
