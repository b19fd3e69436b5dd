/*
 * Dialog button handler that stops the channel, closes the player through sop.closePlayer with
 * true, and only then dismisses the dialog.
 */
package app.tvplayer;

import android.content.DialogInterface;

import androidx.activity.sop;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final sop activity;

    public ConfirmClickListener(sop activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sop.stopChannel(this.activity);
        sop.closePlayer(this.activity, true);
        dialog.dismiss();
    }
}
