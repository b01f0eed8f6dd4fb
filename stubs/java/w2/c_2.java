/* Stand-in for the remote-config client's continuation that ends a chain with no result. */
package w2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

import a8.f_2;

public class c_2 {
    public static final SuccessContinuation<f_2, Void> b = unused -> Tasks.forResult(null);
}
