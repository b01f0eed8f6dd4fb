/* Stand-in for the mobile ads SDK's AdLoader builder: W2 adds the native-ad listener, a() builds the loader. */
package r3;

import android.os.RemoteException;

import s4.d40;

public class f0_2 {
    public final String adUnitId;
    public d40 listener;

    public f0_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void W2(d40 listener) throws RemoteException {
        this.listener = listener;
    }

    public w2_2 a() throws RemoteException {
        return new w2_2(new x2_2());
    }
}
