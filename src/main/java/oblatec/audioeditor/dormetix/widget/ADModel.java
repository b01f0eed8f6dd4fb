/*
 * Plain mutable holder for ten String values: an isAds string, a g-prefixed group (app open,
 * banner, interstitial, native, reward) and an a-prefixed group (banner, interstitial, native,
 * reward). Each value is reachable both as a public field and through its own getter and setter,
 * and none of them is validated or converted.
 */
package oblatec.audioeditor.dormetix.widget;

public class ADModel {

    /**
     * Kept as a String rather than a boolean; nothing here parses it, so callers decide how its
     * value is compared.
     */
    public String isAds;
    public String gAppOpen;
    public String gBanner;
    public String gInterstitial;
    public String gNative;
    public String gReward;
    public String aBanner;
    public String aInterstitial;
    public String aReward;
    public String aNative;

    /**
     * Arguments come in the order aBanner, aInterstitial, aNative, aReward, so the last two are
     * swapped relative to the field declarations; positional callers must follow this signature.
     * Null values are stored as given.
     */
    public ADModel(String isAds, String gAppOpen, String gBanner, String gInterstitial, String gNative, String gReward, String aBanner, String aInterstitial, String aNative, String aReward) {
        this.isAds = isAds;
        this.gAppOpen = gAppOpen;
        this.gBanner = gBanner;
        this.gInterstitial = gInterstitial;
        this.gNative = gNative;
        this.gReward = gReward;
        this.aBanner = aBanner;
        this.aInterstitial = aInterstitial;
        this.aReward = aReward;
        this.aNative = aNative;
    }


    public String getIsAds() {
        return isAds;
    }

    public String getaBanner() {
        return aBanner;
    }

    public String getaInterstitial() {
        return aInterstitial;
    }

    public String getaNative() {
        return aNative;
    }

    public String getaReward() {
        return aReward;
    }

    public String getgAppOpen() {
        return gAppOpen;
    }

    public String getgBanner() {
        return gBanner;
    }

    public String getgInterstitial() {
        return gInterstitial;
    }

    public String getgNative() {
        return gNative;
    }

    public String getgReward() {
        return gReward;
    }

    /**
     * Setters overwrite the field directly, and because the fields are also public, either route
     * changes the same state.
     */
    public void setIsAds(String isAds) {
        this.isAds = isAds;
    }

    public void setaBanner(String aBanner) {
        this.aBanner = aBanner;
    }

    public void setaInterstitial(String aInterstitial) {
        this.aInterstitial = aInterstitial;
    }

    public void setaNative(String aNative) {
        this.aNative = aNative;
    }

    public void setaReward(String aReward) {
        this.aReward = aReward;
    }

    public void setgAppOpen(String gAppOpen) {
        this.gAppOpen = gAppOpen;
    }

    public void setgBanner(String gBanner) {
        this.gBanner = gBanner;
    }

    public void setgInterstitial(String gInterstitial) {
        this.gInterstitial = gInterstitial;
    }

    public void setgNative(String gNative) {
        this.gNative = gNative;
    }

    public void setgReward(String gReward) {
        this.gReward = gReward;
    }
}
