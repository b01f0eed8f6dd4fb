/* Stand-in for the mobile ads SDK's background load of an AdLoader request. */
package k3;

import android.os.RemoteException;

import r3.f2_2;
import s4.ha0;

public class q_2 implements Runnable {
    public final c_2 loader;
    public final f2_2 request;

    public q_2(c_2 loader, f2_2 request, int unused) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.c.k1(loader.a.a(loader.b, request));
        } catch (RemoteException e) {
            ha0.e("Failed to load ad.", e);
        }
    }
}
