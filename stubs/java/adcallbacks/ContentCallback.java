/* Stand-in for the mobile ads SDK's full-screen content callback of an app-open ad. */
package adcallbacks;

import ads.ShowError;

public abstract class ContentCallback {
    public abstract void onDismissed();

    public abstract void onFailedToShow(ShowError error);

    public abstract void onShown();
}
