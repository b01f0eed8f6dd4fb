/*
 * Stand-in for the remote-config client: a context, the executor its tasks run on (the main
 * thread), the defaults cache f, the fetch handler g and the parameter reader h.
 */
package z7;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

import a8.ConfigCache;
import a8.l_2;

public class e_2 {
    public final Context a;
    public final Executor c;
    public final ConfigCache f = new ConfigCache();
    public final ConfigFetchHandler g;
    public final l_2 h;

    public e_2(Context context) {
        this.a = context;
        this.c = ContextCompat.getMainExecutor(context);
        this.g = new ConfigFetchHandler(context, c);
        this.h = new l_2(new ConfigCache(), f);
    }
}
