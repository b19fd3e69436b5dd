/*
 * Dialog button handler that first dismisses the dialog. When finishAfter is set, it sends handler
 * message 7 in kiosk mode and finishes the activity otherwise. Without finishAfter, it sends
 * message 8.
 */
package app.tvplayer;

import android.content.DialogInterface;

import androidx.activity.sop;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final sop activity;
    public final boolean finishAfter;

    public ExitDialogListener(sop activity, boolean finishAfter) {
        this.activity = activity;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (AppConfig.kiosk && finishAfter) {
            sop.handler.sendEmptyMessage(7);
        } else if (finishAfter) {
            this.activity.finish();
        } else {
            sop.handler.sendEmptyMessage(8);
        }
    }
}
