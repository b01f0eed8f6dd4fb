/* Stand-in for the mobile ads SDK's client factory. */
package adsinternal;

public class ClientFactory {
}
