/* Stand-in for the remote-config client's cache of one config container, kept in memory. */
package a8;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCache {
    public volatile f_2 container;

    public Task<f_2> b() {
        return Tasks.forResult(container);
    }

    public Task<f_2> c(f_2 value) {
        container = value;
        return Tasks.forResult(value);
    }
}
