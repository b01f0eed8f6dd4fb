/* Stand-in for the mobile ads SDK's wrapper of a native-ad loaded listener. */
package s4;

import y3.b_2;

public class d40 {
    public final b_2.c_2 listener;

    public d40(b_2.c_2 listener) {
        this.listener = listener;
    }
}
