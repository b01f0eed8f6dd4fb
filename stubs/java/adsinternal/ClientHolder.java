/* Stand-in for the mobile ads SDK's client holder of the client factory. */
package adsinternal;

public class ClientHolder {
    public static final ClientHolder INSTANCE = new ClientHolder();
    public final ClientFactory clientFactory = new ClientFactory();
}
