package app.dormetix.listeners;

import android.view.View;

import oblatec.audioeditor.dormetix.MainActivity;
import oblatec.audioeditor.dormetix.R;
import oblatec.audioeditor.dormetix.nativetemplates.TemplateView;

import styles.AdTemplateStyle;

public class NativeAdLoadedListener implements y3.b_2.c_2 {

    public final MainActivity activity;
    public NativeAdLoadedListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(y3.b_2 nativeAd) {
        if(activity.adHelper!=null) {
            // The previously held ad gets a() before its reference is replaced, so only one ad is
            // kept.
            activity.adHelper.a();
        }

        activity.adHelper = nativeAd;
       // The native ad layout replaces the top layout, and styles are applied before the ad is
       // set.
       activity.nativeLayout.setVisibility(View.VISIBLE);
        activity.topLayout.setVisibility(View.GONE);
        AdTemplateStyle styles = new AdTemplateStyle();
        TemplateView template =  activity.findViewById(R.id.my_template);
        template.setStyles(styles);
        template.setNativeAd(nativeAd);

    }
}
