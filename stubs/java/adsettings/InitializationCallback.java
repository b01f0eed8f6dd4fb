/* Stand-in for the mobile ads SDK's start-up report from the service to its manager. */
package adsettings;

public class InitializationCallback {
    public final AdsSettingManager manager;

    public InitializationCallback(AdsSettingManager manager) {
        this.manager = manager;
    }
}
