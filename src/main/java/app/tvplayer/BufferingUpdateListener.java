/*
 * Copies the current playback position and duration into the activity and shows them in its
 * position, duration and seek-bar views on each MediaPlayer buffering update, but only for the
 * BSPALYBACK and BSVOD video types. It reaches the activity through the PreparedListener that
 * created it, and stores both values on that activity before the views read them.
 */
package app.tvplayer;

import android.media.MediaPlayer;

import androidx.activity.sop;

import app.tv.player.util.Navigator;

public class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
    public final PreparedListener owner;

    public BufferingUpdateListener(PreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (sop.getVideoType(this.owner.activity) == Constants.VideoType.BSPALYBACK || sop.getVideoType(this.owner.activity) == Constants.VideoType.BSVOD) {
            this.owner.activity.currentPosition = sop.videoView.getCurrentPosition();
            this.owner.activity.duration = sop.videoView.getDuration();
            // A zero or negative duration skips every view update, which also keeps the percentage
            // below from dividing by zero.
            if (this.owner.activity.duration > 0) {
                // This is the share of the duration already played, in integer math; for example,
                // 30000 ms of 120000 ms gives 25.
                int progress = (this.owner.activity.currentPosition * 100) / this.owner.activity.duration;
                // Dividing the milliseconds by 1000 gives Navigator.formatTime whole seconds.
                sop.getPositionView(this.owner.activity).setText(Navigator.formatTime(this.owner.activity.currentPosition / 1000));
                sop.getDurationView(this.owner.activity).setText(Navigator.formatTime(this.owner.activity.duration / 1000));
                sop.getSeekBar(this.owner.activity).setProgress(progress);
                // The buffered percent from the callback becomes the secondary bar, next to the
                // played progress.
                sop.getSeekBar(this.owner.activity).setSecondaryProgress(percent);
            }
        }
    }
}
