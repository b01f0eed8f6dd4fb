/*
 * Invisible bridge activity that opens the system document picker for audio, allowing several
 * files, and returns their file-system paths. onCreate launches the picker; onActivityResult
 * collects the chosen URIs, resolves each to a path with UriPathResolver and returns the list
 * under "audio_path_list".
 */
package oblatec.audioeditor.dormetix;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import utils.UriPathResolver;

public class AudioFilePickerActivity extends AppCompatActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used in onCreate; other request codes are ignored and the
        // activity stays open.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<Uri> uriList = new ArrayList<>();
                // A single pick arrives in getData, and a multiple pick arrives as ClipData items,
                // so both are checked.
                if (data.getData() != null) {
                    uriList.add(data.getData());
                } else {
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            uriList.add(clipData.getItemAt(i).getUri());
                        }
                    }
                }
                // An empty selection sets no result and falls through to the finish below.
                if (uriList.size() != 0) {
                    List<String> pathList = new ArrayList<>();
                    for (Uri uri : uriList) {
                        // The paths keep the order of the URIs, one entry per URI, including
                        // whatever the resolver returns for a URI it can't map.
                        pathList.add(UriPathResolver.getPath(AudioFilePickerActivity.this, uri));
                    }

                    Intent intent = new Intent();
                    // The ArrayList is Serializable, so the cast holds.
                    intent.putExtra("audio_path_list", (Serializable) pathList);
                    // The result code is 200, not RESULT_OK, so the caller must check for 200.
                    setResult(200, intent);
                    finish();
                }
            }

            // Also reached on cancel or a null intent, closing the activity with the default
            // cancelled result.
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType("audio/*");
        // Uses the same 1001 request code that onActivityResult checks.
        startActivityForResult(intent, 1001);
    }


}
