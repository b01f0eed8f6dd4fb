/* Stand-in for the mobile ads SDK's AdLoader builder: it takes the native-ad listener and builds the loader client. */
package adsinternal;

import android.os.RemoteException;

public class AdLoaderBuilder {
    public AdLoaderBuilder(String adUnitId) {
    }

    public void addNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
    }

    public AdLoaderClient build() throws RemoteException {
        return new AdLoaderClient(new EmptyLoaderState());
    }
}
