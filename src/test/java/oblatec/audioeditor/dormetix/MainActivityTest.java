/*
 * Tests MainActivity's home cards and its storage permission flow. launch grants or denies both
 * permissions on the application shadow before the activity is built, and ExtractAudioTest uses it
 * too. With the permissions granted, each card starts its screen directly. Without them, a card
 * click requests the permissions with code 1. onRequestPermissionsResult then does nothing, offers
 * the app settings page, or resumes the action that was waiting, depending on the results and on
 * whether a rationale may still be shown.
 */
package oblatec.audioeditor.dormetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.audioeditor.ui.editor.AudioEditorActivity;

import java.io.File;

import oblatec.audioeditor.dormetix.audioalbum.AudioAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both permissions the activity asks for, in the order the result arrays below follow.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Permissions are set before setup, so checks made while the activity is created already see
     * them.
     */
    static MainActivity launch(boolean granted) {
        Application app = ApplicationProvider.getApplicationContext();
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        } else {
            shadowOf(app).denyPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Consumes the next started intent and returns the name of its target class.
     */
    private static String startedClass(ShadowActivity shadow) {
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachCardOpensItsScreenWithPermissionsGranted() {
        MainActivity activity = launch(true);
        ShadowActivity shadow = shadowOf(activity);

        // The editor card creates the Music/<app name> folder and passes its path as
        // EXTRA_EXPORT_PATH.
        activity.findViewById(R.id.start_edit).performClick();
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(AudioEditorActivity.class.getName(), editor.getComponent().getClassName());
        File exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), activity.getString(R.string.app_name));
        assertTrue(exportDir.isDirectory());
        assertEquals(exportDir.getAbsolutePath(), editor.getStringExtra(AudioEditorActivity.EXTRA_EXPORT_PATH));

        activity.findViewById(R.id.format_main).performClick();
        assertEquals(AudioFormatActivity.class.getName(), startedClass(shadow));
        activity.findViewById(R.id.audio_album).performClick();
        assertEquals(AudioAlbumActivity.class.getName(), startedClass(shadow));

        // The policy link opens the privacy_policy_url resource with ACTION_VIEW.
        activity.findViewById(R.id.txtPolicy).performClick();
        Intent policy = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), policy.getDataString());

        activity.findViewById(R.id.extract_main).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // 1000 is the video picker's request code, and ExtractAudioTest feeds results back under
        // it.
        assertEquals(1000, picker.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("video/*", picker.intent.getType());
    }

    @Test
    public void deniedPermissionsAreRequestedThenSettingsOfferedThenActionResumed() {
        MainActivity activity = launch(false);
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.extract_main).performClick();
        // Without permissions, the extract click requests them with code 1 instead of opening the
        // picker.
        assertEquals(1, shadow.getLastRequestedPermission().requestCode);
        // The only activity started is the system's permission request, not the picker.
        assertEquals(1, shadow.getNextStartedActivityForResult().requestCode);
        assertNull(shadow.getNextStartedActivityForResult());

        // Denied but still askable: nothing more happens.
        for (String permission : PERMISSIONS) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // -1 is PERMISSION_DENIED. While a rationale may still be shown, the denial is not treated
        // as final and no dialog appears.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1});
        assertNull(ShadowDialog.getLatestDialog());

        // Denied for good: a dialog offers the app's settings page.
        for (String permission : PERMISSIONS) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, false);
        }
        // A denial with no rationale to show is treated as final, so the dialog offering the app's
        // settings page appears.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the positive button posted to the main looper before the started
        // activities are checked.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is opened for this app through a package: URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // Granted: the pending extract action resumes with the video picker and an export folder.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(PERMISSIONS);
        // 0 is PERMISSION_GRANTED. The extract action remembered from the first click now opens
        // the picker and creates exportPath.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
        assertEquals(1000, shadow.getNextStartedActivityForResult().requestCode);
        assertTrue(new File(activity.exportPath).isDirectory());

        // The format card asked without the permissions opens its screen once they are granted.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).denyPermissions(PERMISSIONS);
        // With the permissions denied again, this click only leaves the format action waiting and
        // asks for permission.
        activity.findViewById(R.id.format_main).performClick();
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(PERMISSIONS);
        // The grant resumes the format action, not the earlier extract one, so the action waiting
        // is the one from the latest card clicked.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0});
        assertEquals(AudioFormatActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
