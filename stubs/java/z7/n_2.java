/* Stand-in for the remote-config component: c() is the default client. */
package z7;

import android.content.Context;

public class n_2 {
    private final e_2 config;

    public n_2(Context context) {
        this.config = new e_2(context);
    }

    public e_2 c() {
        return config;
    }
}
