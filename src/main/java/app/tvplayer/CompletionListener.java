/*
 * Handles the end of MediaPlayer playback by logging an event through sop.recordEvent and then
 * acting on the video type from sop.getVideoType.
 */
package app.tvplayer;

import android.media.MediaPlayer;

import androidx.activity.sop;

/**
 * Handles end of playback according to the video type from sop.getVideoType.
 */
public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final sop activity;

    public CompletionListener(sop activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // This runs on every completion, so BSLIVE reaches sop.recordEvent twice.
        sop.recordEvent(this.activity, System.nanoTime());
        if (sop.getVideoType(this.activity) == Constants.VideoType.BSLIVE) {
            sop.recordEvent(this.activity, System.nanoTime());
        } else if (sop.getVideoType(this.activity) == Constants.VideoType.BSPALYBACK || sop.getVideoType(this.activity) == Constants.VideoType.BSVOD) {
            // Marking the stop as intended before stopping the view keeps IdleCheckTask from
            // sending message 84 while the player closes.
            sop.stoppedOnPurpose = true;
            sop.videoView.stopPlayback();
            sop.closePlayer(this.activity, true);
        } else if (!(this.activity.currentPosition == 0 || this.activity.duration == this.activity.currentPosition)) {
            sop.recordEvent(this.activity, System.nanoTime());
            this.activity.pausedPosition = this.activity.currentPosition;
            sop.videoView.pause();
        }
    }
}
