/*
 * Turns the checked radio button into the target format string on the activity. The convert button
 * and the rename confirmation later use that string as the file extension.
 */
package app.dormetix.listeners;

import android.widget.RadioGroup;

import java.util.Objects;

import oblatec.audioeditor.dormetix.AudioFormatActivity;
import oblatec.audioeditor.dormetix.R;

public final class FormatCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final AudioFormatActivity activity;

    public FormatCheckListener(AudioFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Objects.requireNonNull(this.activity);
        if (checkedId == R.id.radio_button_1_fragment_audio_format) {
            this.activity.format = "mp3";
        } else if (checkedId == R.id.radio_button_2_fragment_audio_format) {
            this.activity.format = "wav";
        } else if (checkedId == R.id.radio_button_3_fragment_audio_format) {
            // Any other checked id leaves the previous format in place.
            this.activity.format = "flac";
        }
    }
}
