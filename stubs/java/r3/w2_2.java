/* Stand-in for the mobile ads SDK's ad loader: k1 loads a request, and no ad ever loads. */
package r3;

import android.os.RemoteException;

public class w2_2 {
    public w2_2(x2_2 state) {
    }

    public void k1(f2_2 request) throws RemoteException {
    }
}
