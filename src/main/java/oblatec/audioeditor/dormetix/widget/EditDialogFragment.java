/*
 * Name-entry dialog. newInstance stores the title and default name in the arguments Bundle and the
 * callback in a field, and onCreateView fills the inflated views from those arguments. Confirm
 * passes the text unchanged, so it can be empty or repeat the default. Cancel dismisses without
 * calling the callback.
 */
package oblatec.audioeditor.dormetix.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import oblatec.audioeditor.dormetix.R;

/**
 * Dialog asking for a file name, filled with a default one. Confirm hands the entered name to the
 * RenameCallBack, which also closes the dialog.
 */
public class EditDialogFragment extends DialogFragment {
    public TextView titleText;
    public EditText nameEdit;
    public RenameCallBack callBack;

    public static EditDialogFragment newInstance(String title, String defaultName, RenameCallBack callBack) {
        EditDialogFragment dialog = new EditDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("name", defaultName);
        dialog.setArguments(args);
        // Only the callback stays out of the Bundle; it lives in this field alone.
        dialog.callBack = callBack;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_dialog, container, false);
        titleText = view.findViewById(R.id.txtEditTitle);
        nameEdit = view.findViewById(R.id.editName);
        Button confirmButton = view.findViewById(R.id.btnEditConfirm);
        Button cancelButton = view.findViewById(R.id.btnEditCancel);

        // requireArguments throws if the dialog was built without newInstance.
        String title = requireArguments().getString("title");
        // An empty title falls back to the plain rename title.
        titleText.setText(TextUtils.isEmpty(title) ? getString(R.string.rename) : title);
        nameEdit.setText(requireArguments().getString("name"));

        // The text is read at the moment of the tap, not when the view was built.
        confirmButton.setOnClickListener(v -> callBack.onConfirm(nameEdit.getText().toString(), this));
        cancelButton.setOnClickListener(v -> dismiss());
        return view;
    }

    public interface RenameCallBack {
        void onConfirm(String name, EditDialogFragment editDialogFragment);
    }
}
