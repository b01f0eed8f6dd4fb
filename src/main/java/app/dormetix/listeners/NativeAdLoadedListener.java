/*
 * Displays each native ad as it loads. The ad is kept on MainActivity, the ad container is made
 * visible while the top layout is hidden, and the ad is bound to the my_template view.
 */
package app.dormetix.listeners;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

import oblatec.audioeditor.dormetix.MainActivity;
import oblatec.audioeditor.dormetix.R;
import oblatec.audioeditor.dormetix.nativetemplates.NativeTemplateStyle;
import oblatec.audioeditor.dormetix.nativetemplates.TemplateView;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public final MainActivity activity;
    public NativeAdLoadedListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        if(activity.nativeAd!=null) {
            // The previously held ad is destroyed before its reference is replaced, so only one ad is
            // kept.
            activity.nativeAd.destroy();
        }

        // This reference on the activity is the one the next load destroys.
        activity.nativeAd = nativeAd;
       activity.nativeLayout.setVisibility(View.VISIBLE);
        activity.topLayout.setVisibility(View.GONE);
        // A default NativeTemplateStyle, with no attributes set, is applied before the ad is
        // attached.
        NativeTemplateStyle styles = new NativeTemplateStyle();
        TemplateView template =  activity.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);

    }
}
