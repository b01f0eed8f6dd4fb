/* Stand-in for the mobile ads SDK's mediation adapter creator. */
package adsinternal;

public class AdapterCreator {
}
