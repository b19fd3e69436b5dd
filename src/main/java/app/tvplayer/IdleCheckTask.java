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
        if (!sop.E && !sop.O(this.activity) && !sop.w()) {
            // Removing pending 84s first keeps repeated timer ticks from queuing duplicate copies.
            sop.g.removeMessages(84);
            sop.g.sendEmptyMessage(84);
        }
    }
}
