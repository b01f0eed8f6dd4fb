/* Stand-in for the remote-config client's continuation from a fetch to activation. */
package z7;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

public class c_2 {
    public static final SuccessContinuation<Void, Void> b = unused -> Tasks.forResult(null);
}
