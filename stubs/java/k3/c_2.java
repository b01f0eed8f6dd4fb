/* Stand-in for the mobile ads SDK's AdLoader: the context, the request converter and the loader. */
package k3;

import android.content.Context;

import r3.v3_2;
import r3.w2_2;

public class c_2 {
    public final v3_2 a;
    public final Context b;
    public final w2_2 c;

    public c_2(Context context, w2_2 loader, v3_2 converter) {
        this.a = converter;
        this.b = context;
        this.c = loader;
    }
}
