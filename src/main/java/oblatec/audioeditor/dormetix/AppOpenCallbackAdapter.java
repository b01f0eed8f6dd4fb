/*
 * Implements AppOpenManager's hide callback with a dismissal handler that does nothing; the
 * constructor ignores its argument.
 */
package oblatec.audioeditor.dormetix;

public class AppOpenCallbackAdapter implements AppOpenManager.OnHideCallback {
    public AppOpenCallbackAdapter(AppOpenManager appOpenManager) {
    }

    @Override
    public void onDismissed() {
    }
}
