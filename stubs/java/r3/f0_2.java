/* Stand-in for the mobile ads SDK's AdLoader builder: W2 takes the native-ad listener, a() builds the loader. */
package r3;

import android.os.RemoteException;

import s4.d40;

public class f0_2 {
    public f0_2(String adUnitId) {
    }

    public void W2(d40 listener) throws RemoteException {
    }

    public w2_2 a() throws RemoteException {
        return new w2_2(new x2_2());
    }
}
