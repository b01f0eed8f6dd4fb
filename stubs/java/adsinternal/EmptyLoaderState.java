/* Stand-in for the mobile ads SDK's empty loader state. */
package adsinternal;

public class EmptyLoaderState {
}
