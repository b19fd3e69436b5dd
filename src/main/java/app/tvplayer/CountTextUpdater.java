package app.tvplayer;

import androidx.activity.sop;

public class CountTextUpdater implements Runnable {
    public final sop activity;

    public CountTextUpdater(sop a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // Concatenating with an empty string turns sop.infoCount into text for setText.
        sop.getLineView(this.activity).setText("" + sop.infoCount);
    }
}
