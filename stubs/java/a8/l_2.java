/* Stand-in for the remote-config client's parameter reader: c is the activated cache, d the defaults. */
package a8;

import java.util.regex.Pattern;

public class l_2 {
    public static final Pattern e = Pattern.compile("(?i)true|yes|on|1");
    public static final Pattern f = Pattern.compile("(?i)false|no|off|0");

    public final ConfigCache c;
    public final ConfigCache d;

    public l_2(ConfigCache activated, ConfigCache defaults) {
        this.c = activated;
        this.d = defaults;
    }

    public static f_2 b(ConfigCache cache) {
        return cache.container;
    }

    // Tells the listeners of parameter reads; none are registered with this client.
    public void a(String key, f_2 container) {
    }
}
