/*
 * Drives AudioFilePickerActivity under Robolectric. On start it must launch a multi-select audio
 * document picker, then turn the picker's result into a result for its own caller and finish. The
 * shadow activity records the started request, feeds a result back through receiveResult, and
 * exposes the result code and intent the activity set.
 */
package oblatec.audioeditor.dormetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AudioFilePickerActivityTest {

    private Activity activity;

    /**
     * setup runs create, start and resume, and that is where the picker request is launched. The
     * activity is kept so tests can check isFinishing afterwards.
     */
    private ShadowActivity launch() {
        activity = Robolectric.buildActivity(AudioFilePickerActivity.class).setup().get();
        return shadowOf(activity);
    }

    @Test
    public void returnsPickedPathsWithCode200() {
        ShadowActivity picker = launch();
        Intent request = picker.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        assertEquals("audio/*", request.getType());
        assertTrue(request.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // Two file URIs are passed in ClipData, the form a multi-select pick returns. The expected
        // paths are these URIs without the file scheme, in pick order.
        ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sdcard/a.mp3"));
        clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/b.wav")));
        Intent data = new Intent();
        data.setClipData(clip);
        picker.receiveResult(request, Activity.RESULT_OK, data);

        // 200 is the activity's own success code, not RESULT_OK, and callers must check for it.
        assertEquals(200, picker.getResultCode());
        assertEquals(Arrays.asList("/sdcard/a.mp3", "/sdcard/b.wav"),
                picker.getResultIntent().getSerializableExtra("audio_path_list"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelReturnsNoPaths() {
        ShadowActivity picker = launch();
        // A cancelled pick carries no data intent, so the activity must cope with null data and
        // still finish with RESULT_CANCELED.
        picker.receiveResult(picker.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, picker.getResultCode());
        assertTrue(activity.isFinishing());
    }
}
