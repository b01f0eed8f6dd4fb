/* Stand-in for the mobile ads SDK's request converter: a(context, request) gives what the loader takes. */
package r3;

import android.content.Context;

public class v3_2 {
    public static final v3_2 a = new v3_2();

    public f2_2 a(Context context, f2_2 request) {
        return request;
    }
}
