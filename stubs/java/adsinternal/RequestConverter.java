/* Stand-in for the mobile ads SDK's request converter: convert(context, request) gives what the loader client takes. */
package adsinternal;

import android.content.Context;

public class RequestConverter {
    public static final RequestConverter INSTANCE = new RequestConverter();

    public InternalAdRequest convert(Context context, InternalAdRequest request) {
        return request;
    }
}
