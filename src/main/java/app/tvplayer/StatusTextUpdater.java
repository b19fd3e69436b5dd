package app.tvplayer;

import androidx.activity.sop;

/**
 * Shows "Ready" when sop.t is zero; otherwise prefixes the stored error with "Err: ".
 */
public class StatusTextUpdater implements Runnable {
    public final sop activity;
    public final String error;

    public StatusTextUpdater(sop a, String err) {
        this.activity = a;
        this.error = err;
    }

    @Override
    public void run() {
        if (sop.t == 0) {
            sop.v(this.activity).setText("Ready");
        } else {
            sop.v(this.activity).setText("Err: " + this.error);
        }
    }
}
