/* Stand-in for the mobile ads SDK's AdLoader: the request converter, the context and the loader client. */
package com.google.android.gms.ads;

import android.content.Context;

import adsinternal.AdLoaderClient;
import adsinternal.RequestConverter;

public class AdLoader {
    public final RequestConverter requestConverter;
    public final Context context;
    public final AdLoaderClient client;

    public AdLoader(Context context, AdLoaderClient client, RequestConverter requestConverter) {
        this.requestConverter = requestConverter;
        this.context = context;
        this.client = client;
    }
}
