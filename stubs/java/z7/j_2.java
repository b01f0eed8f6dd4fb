/* Stand-in for the remote-config settings; the builder's a is the minimum fetch interval in seconds. */
package z7;

public class j_2 {
    public final long minimumFetchInterval;

    public j_2(b_2 builder, Object unused) {
        this.minimumFetchInterval = builder.a;
    }

    public static class b_2 {
        public long a;
    }
}
