package app.tvplayer;

import android.text.format.DateUtils;

import androidx.activity.sop;

import java.util.Date;

/**
 * Refreshes the statistics views from sop's static counters in a single pass.
 */
public class StatsRefresher implements Runnable {
    public final sop activity;

    public StatsRefresher(sop a) {
        this.activity = a;
    }

    @Override
    public void run() {
        // byte counters shown as megabits
        String downloaded = String.format("%.2f Mb", new Object[]{(((double) sop.q(this.activity)) * 8.0d) / 1024.0d / 1024.0d});
        String uploaded = String.format("%.2f Mb", new Object[]{(((double) sop.x(this.activity)) * 8.0d) / 1024.0d / 1024.0d});
        // Milliseconds since sop.r; 90061000 ms formats as "1D 01:01:01", with days never wrapped.
        long diff = new Date().getTime() - sop.r;
        String time = String.format("%dD %02d:%02d:%02d", new Object[]{Long.valueOf(diff / 86400000), Long.valueOf((diff / DateUtils.HOUR_IN_MILLIS) % 24), Long.valueOf((diff / DateUtils.MINUTE_IN_MILLIS) % 60), Long.valueOf((diff / 1000) % 60)});
        // Each counter is divided by 1000 and shown with one decimal, so 2500 becomes "2.5".
        String rate = String.format("%.1f/%.1f/%.1f", new Object[]{Double.valueOf(((double) sop.A) / 1000.0d), Double.valueOf(((double) sop.B) / 1000.0d), Double.valueOf(((double) sop.C) / 1000.0d)});
        String peers = String.format("%.2f / %d", new Object[]{Double.valueOf(((double) sop.y_2) / 1000.0d), sop.z});
        sop.v(this.activity).setText("" + sop.n(this.activity));
        sop.y(this.activity).setText(rate);
        sop.z(this.activity).setText(downloaded);
        sop.A(this.activity).setText(uploaded);
        sop.E(this.activity).setText(sop.B(this.activity) + "/" + sop.C(this.activity) + " MB");
        sop.F(this.activity).setText(peers);
        sop.G(this.activity).setText(time);
        // The leading digit is 0 when sop.x is empty and 1 otherwise.
        if (sop.x.isEmpty()) {
            sop.w(this.activity).setText("0 " + sop.s + " " + sop.H(this.activity));
            return;
        }
        sop.w(this.activity).setText("1 " + sop.s + " " + sop.H(this.activity));
    }
}
