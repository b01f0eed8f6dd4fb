/* Stand-in for the mobile ads SDK's start-up status. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
