/*
 * Dialog button handler whose only action is to dismiss the dialog; the stored activity is never
 * read.
 */
package app.tvplayer;

import android.content.DialogInterface;

import androidx.activity.sop;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final sop activity;

    public DismissDialogListener(sop activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
