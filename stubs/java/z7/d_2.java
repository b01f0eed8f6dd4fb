/* Stand-in for the remote-config client's task that applies settings: it stores the fetch interval. */
package z7;

import java.util.concurrent.Callable;

public class d_2 implements Callable<Void> {
    public final e_2 config;
    public final j_2 settings;

    public d_2(e_2 config, j_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.g.g.a.edit().putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).apply();
        return null;
    }
}
