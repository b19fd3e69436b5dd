package app.tvplayer;

import androidx.activity.sop;

/**
 * Shows "Ready" when sop.resultCode is zero; otherwise prefixes the stored error with "Err: ".
 */
public class StatusTextUpdater implements Runnable {
    public final sop activity;
    public final String error;

    public StatusTextUpdater(sop activity, String error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        if (sop.resultCode == 0) {
            sop.getStatusView(this.activity).setText("Ready");
        } else {
            sop.getStatusView(this.activity).setText("Err: " + this.error);
        }
    }
}
