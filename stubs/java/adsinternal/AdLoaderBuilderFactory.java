/* Stand-in for the mobile ads SDK's AdLoader builder factory: create() makes the builder for one ad unit. */
package adsinternal;

import android.content.Context;

public class AdLoaderBuilderFactory {
    public final String adUnitId;

    public AdLoaderBuilderFactory(ClientFactory factory, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public AdLoaderBuilder create(Context context, boolean unused) {
        return new AdLoaderBuilder(adUnitId);
    }
}
