/*
 * Progress dialog whose progress can be set before or after its views exist. setProgress always
 * stores the value in progress, and onCreateView replays the stored value once the bar and text
 * are inflated.
 */
package oblatec.audioeditor.dormetix.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import oblatec.audioeditor.dormetix.R;

/**
 * Dialog with a title, a bar and a percentage, showing the progress of a running task.
 */
public class ProgressDialog extends DialogFragment {
    public TextView titleText;
    public ProgressBar progressBar;
    public TextView progressText;
    /**
     * Starts at 0, so a dialog shown before any update reads 0%.
     */
    public int progress;

    public static ProgressDialog newInstance(String title) {
        ProgressDialog dialog = new ProgressDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_dialog, container, false);
        titleText = view.findViewById(R.id.txtProgressTitle);
        progressBar = view.findViewById(R.id.progressBar);
        progressText = view.findViewById(R.id.txtProgress);
        titleText.setText(requireArguments().getString("title"));
        setProgress(progress);
        return view;
    }

    /**
     * Keeps the value and shows it once the views exist.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // Before onCreateView the views are null, so the value is only stored; e.g.
        // setProgress(40) and then show displays 40%.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // The value is shown as given, with no clamping.
            progressText.setText(progress + "%");
        }
    }
}
