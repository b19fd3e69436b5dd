/*
 * Timer task that sends handler message 84 only when playback was not stopped on purpose,
 * sop.isActive is false and no dialog is showing.
 */
package app.tvplayer;

import androidx.activity.sop;

import java.util.TimerTask;

public class IdleCheckTask extends TimerTask {
    public final sop activity;

    public IdleCheckTask(sop activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!sop.stoppedOnPurpose && !sop.isActive(this.activity) && !sop.isDialogShowing()) {
            // Removing any queued 84 first keeps repeated timer runs from stacking copies.
            sop.handler.removeMessages(84);
            sop.handler.sendEmptyMessage(84);
        }
    }
}
