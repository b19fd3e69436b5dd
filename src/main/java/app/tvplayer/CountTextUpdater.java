package app.tvplayer;

import androidx.activity.sop;

public class CountTextUpdater implements Runnable {
    public final sop activity;

    public CountTextUpdater(sop activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Concatenating with an empty string turns sop.infoCount into text for setText.
        sop.getLineView(this.activity).setText("" + sop.infoCount);
    }
}
