package oblatec.audioeditor.dormetix.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import styles.AdTemplateStyle;

/**
 * Template that shows a native ad in activity_main. It keeps the styles and the ad it is given.
 */
public class TemplateView extends View {
    public AdTemplateStyle styles;
    public y3.b_2 nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(AdTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(y3.b_2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}
