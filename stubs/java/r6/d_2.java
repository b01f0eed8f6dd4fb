/*
 * Stand-in for the default app of the remote-config client: d finds its components by class.
 * It belongs to the running application; a new application gets a new one.
 */
package r6;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import oblatec.audioeditor.dormetix.AudioApplication;
import z7.n_2;

public class d_2 {
    private static d_2 instance;

    private final Context context;
    public final Components d = new Components();

    private d_2(Context context) {
        this.context = context;
        d.services.put(n_2.class, new n_2(context));
    }

    public static synchronized d_2 b() {
        Context application = AudioApplication.instance;
        if (instance == null || instance.context != application) {
            instance = new d_2(application);
        }
        return instance;
    }

    // The default app is never deleted, so there is nothing to check.
    public void a() {
    }

    /** The components of the app, by class. */
    public static class Components {
        final Map<Class<?>, Object> services = new HashMap<>();

        public Object a(Class<?> type) {
            return services.get(type);
        }
    }
}
