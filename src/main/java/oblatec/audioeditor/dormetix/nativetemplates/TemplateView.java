/*
 * A View that only stores the style and native ad passed to its setters in public fields; the code
 * shown draws nothing and keeps no other state.
 */
package oblatec.audioeditor.dormetix.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Template that shows a native ad in activity_main. It keeps the styles and the ad it is given.
 */
public class TemplateView extends View {
    public NativeTemplateStyle styles;
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
