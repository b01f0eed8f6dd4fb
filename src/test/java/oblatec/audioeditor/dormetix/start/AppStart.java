/*
 * Starts the app under Robolectric the way a device would. It first forces one manifest content
 * provider into being, then starts the manifest's launcher activity. Next it pumps the main looper
 * in both real and virtual time until the splash starts another activity, and builds MainActivity
 * from that intent. show() is called once per screen reached and writes its report to standard
 * output and a PNG.
 */
package oblatec.audioeditor.dormetix.start;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import oblatec.audioeditor.dormetix.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (scripts/start.sh, not part of the test run): launches the manifest's
 * launcher activity under Robolectric, prints the visible text of each screen it reaches and saves
 * a PNG of it in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Android creates the manifest's providers before the first activity; Robolectric only on request.
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("oblatec.audioeditor.dormetix.lifecycle-process").close();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("oblatec.audioeditor.dormetix");
        // resolveActivity returns null when nothing matches, so a manifest without a launcher
        // fails here with a NullPointerException.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0).activityInfo.name;
        // asSubclass throws ClassCastException if the resolved class is not an Activity; passing
        // the launcher intent makes it what the activity's getIntent returns.
        Activity splash = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        shadowOf(getMainLooper()).idle();
        show("splash", splash);

        // The splash moves on after its request or its delay; the request runs on Volley's threads.
        Intent next = null;
        // Each pass sleeps 20 ms so Volley's threads can run and post back, then advances the
        // paused looper clock by 100 ms so delayed posts fire. 600 passes bound the wait at about
        // 12 s of real time and 60 s of looper time.
        for (int i = 0; i < 600 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            // Takes the intent off the shadow's queue of started activities, so each intent is
            // seen once.
            next = shadowOf(splash).getNextStartedActivity();
        }
        // A splash that never moves on ends the run without failing it.
        if (next == null) {
            System.out.println("== the splash started no other screen");
            return;
        }
        // The intent is used as MainActivity's own, whichever component it names.
        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        show("home", home);
    }

    private static void show(String screen, Activity activity) {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen: " + screen + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        try {
            File png = new File("target/screens/" + screen + ".png");
            png.getParentFile().mkdirs();
            // createBitmap throws IllegalArgumentException on a zero width or height, which an
            // unlaid-out view has, so each side is at least one pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + png.getAbsolutePath());
        } catch (Throwable e) {
            System.out.println("   no picture: " + e);
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels print; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
