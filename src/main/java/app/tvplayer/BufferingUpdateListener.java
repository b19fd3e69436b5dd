package app.tvplayer;

import android.media.MediaPlayer;

import androidx.activity.sop;

import app.tv.player.util.Navigator;

/**
 * Updates position, duration and progress views on buffering, only for BSPALYBACK and BSVOD
 * videos.
 */
public class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    public final PreparedListener owner;

    public BufferingUpdateListener(PreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        String log = "videoView onBufferingUpdate videoType: " + sop.L(this.owner.activity) + " videoView.getDuration()" + sop.F.getDuration();
        if (sop.L(this.owner.activity) == Constants.VideoType.BSPALYBACK || sop.L(this.owner.activity) == Constants.VideoType.BSVOD) {
            this.owner.activity.rb = sop.F.getCurrentPosition();
            this.owner.activity.sb = sop.F.getDuration();
            String log2 = "videoView currentPosition " + this.owner.activity.rb + " duration " + this.owner.activity.sb + " bufferPercent " + percent;
            // A zero duration is skipped so the percentage below never divides by zero.
            if (this.owner.activity.sb > 0) {
                // Progress is a percentage of duration: 30000 ms of 120000 ms gives 25.
                int seconds = (this.owner.activity.rb * 100) / this.owner.activity.sb;
                // Navigator.formatTime receives whole seconds, truncated from milliseconds.
                sop.M(this.owner.activity).setText(Navigator.formatTime(this.owner.activity.rb / 1000));
                sop.p(this.owner.activity).setText(Navigator.formatTime(this.owner.activity.sb / 1000));
                sop.o(this.owner.activity).setProgress(seconds);
                sop.o(this.owner.activity).setSecondaryProgress(percent);
                String log3 = "buffer: " + percent;
            }
        }
    }
}
