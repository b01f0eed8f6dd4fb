/* Stand-in for the remote-config client's cache of one config container, kept in memory. */
package a8;

import e5.i_2;
import e5.l_2;

public class ConfigCache {
    public volatile f_2 container;

    public i_2<f_2> b() {
        return l_2.e(container);
    }

    public i_2<f_2> c(f_2 value) {
        container = value;
        return l_2.e(value);
    }
}
