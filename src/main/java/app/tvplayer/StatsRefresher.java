/*
 * Refreshes the activity's statistics views from counters held on sop: traffic totals, rates,
 * cache use, peers, uptime and a line naming the channel and video type. Each run formats fresh
 * strings and writes them straight into the views.
 */
package app.tvplayer;

import android.text.format.DateUtils;

import androidx.activity.sop;

import java.util.Date;

public class StatsRefresher implements Runnable {
    public final sop activity;

    public StatsRefresher(sop activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // byte counters shown as megabits
        String downloaded = String.format("%.2f Mb", sop.getBytesDown(this.activity) * 8.0d / 1024.0d / 1024.0d);
        // Bytes are multiplied by 8 and divided by 1024 twice, so 131072 bytes shows as 1.00 Mb.
        String uploaded = String.format("%.2f Mb", sop.getBytesUp(this.activity) * 8.0d / 1024.0d / 1024.0d);
        // Milliseconds since sop.startTime; 90061000 ms formats as "1D 01:01:01", with days never
        // wrapped.
        long diff = new Date().getTime() - sop.startTime;
        String time = String.format("%dD %02d:%02d:%02d", diff / DateUtils.DAY_IN_MILLIS, (diff / DateUtils.HOUR_IN_MILLIS) % 24, (diff / DateUtils.MINUTE_IN_MILLIS) % 60, (diff / DateUtils.SECOND_IN_MILLIS) % 60);
        // Each rate is divided by 1000 and shown with one decimal, so 2500, 500 and 3000 give
        // 2.5/0.5/3.0.
        String rate = String.format("%.1f/%.1f/%.1f", sop.downloadRate / 1000.0d, sop.uploadRate / 1000.0d, sop.totalRate / 1000.0d);
        // sop.speed is divided by 1000 and shown with two decimals before the peer count, so a
        // speed of 1234 with 7 peers gives 1.23 / 7.
        String peers = String.format("%.2f / %d", sop.speed / 1000.0d, sop.peers);
        sop.getStatusView(this.activity).setText("" + sop.getBufferPercent(this.activity));
        sop.getRatesView(this.activity).setText(rate);
        sop.getDownView(this.activity).setText(downloaded);
        sop.getUpView(this.activity).setText(uploaded);
        // The cache line reads used over size, as in 12/256 MB.
        sop.getCacheView(this.activity).setText(sop.getCacheMb(this.activity) + "/" + sop.getCacheSize(this.activity) + " MB");
        sop.getPeersView(this.activity).setText(peers);
        sop.getUptimeView(this.activity).setText(time);
        // The leading digit is 0 when sop.channelUrl is empty and 1 otherwise.
        if (sop.channelUrl.isEmpty()) {
            sop.getLineView(this.activity).setText("0 " + sop.channelName + " " + sop.getVideoType(this.activity));
            // Returning here keeps the line view to a single write on each run.
            return;
        }
        sop.getLineView(this.activity).setText("1 " + sop.channelName + " " + sop.getVideoType(this.activity));
    }
}
