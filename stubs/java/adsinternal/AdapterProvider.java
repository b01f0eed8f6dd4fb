/* Stand-in for the mobile ads SDK's mediation adapter provider. */
package adsinternal;

public class AdapterProvider {
}
