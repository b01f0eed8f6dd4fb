/*
 * Builds an untitled dialog with a transparent window background from the export layout and routes
 * its actions through a PlayClick callback. The constructor passes the layout's text view to the
 * callback's setData before the play card is wired, and each tap on that card calls playshare.
 * Because the dialog is not cancelable, it closes only when dismiss is called.
 */
package oblatec.audioeditor.dormetix.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

import oblatec.audioeditor.dormetix.R;

public class ExportDialog {

    public ExportDialog(Context homeActivity, PlayClick player) {
        this.internetConnect = player;

        this.internetDialog = new Dialog(homeActivity, R.style.Theme_Dialog);
        this.internetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.internetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back presses and outside touches do not close the dialog, so the owner must call
        // dismiss.
        this.internetDialog.setCancelable(false);
        this.internetDialog.setContentView(R.layout.export_dialog);
        txtShareData = this.internetDialog.findViewById(R.id.txtShareData);
        cardPlay = this.internetDialog.findViewById(R.id.cardPlay);
        internetConnect.setData(txtShareData);

        cardPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                internetConnect.playshare();
            }
        });


    }

    public void dismiss() {
        this.internetDialog.dismiss();
    }

    public void show() {
        this.internetDialog.show();
    }

    public CircularRevealCardView cardPlay;
    public Dialog internetDialog;
    public TextView txtShareData;

    public PlayClick internetConnect;


    public interface PlayClick {
        void playshare();
        void setData(TextView txtShareData);

    }
}
