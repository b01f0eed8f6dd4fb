/* Stand-in for the mobile ads SDK's ad loader client: loadAd loads a request, and no ad ever loads. */
package adsinternal;

import android.os.RemoteException;

public class AdLoaderClient {
    public AdLoaderClient(EmptyLoaderState state) {
    }

    public void loadAd(InternalAdRequest request) throws RemoteException {
    }
}
