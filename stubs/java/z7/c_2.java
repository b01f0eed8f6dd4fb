/* Stand-in for the remote-config client's continuation from a fetch to activation. */
package z7;

import e5.i_2;
import e5.l_2;

public class c_2 {
    public static final i_2.SuccessContinuation<Object, Void> b = unused -> l_2.e(null);
}
