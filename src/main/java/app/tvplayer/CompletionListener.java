package app.tvplayer;

import android.media.MediaPlayer;

import androidx.activity.sop;

/**
 * Handles end of playback according to the video type from sop.L.
 */
public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final sop activity;

    public CompletionListener(sop a) {
        this.activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        String log = "videoView onCompletion position／duration: " + this.activity.rb + "／" + this.activity.sb;
        // This runs on every completion, so BSLIVE reaches sop.a twice.
        sop.a(this.activity, System.nanoTime());
        if (sop.L(this.activity) == Constants.VideoType.BSLIVE) {
            sop.a(this.activity, System.nanoTime());
        } else if (sop.L(this.activity) == Constants.VideoType.BSPALYBACK || sop.L(this.activity) == Constants.VideoType.BSVOD) {
            String log2 = "videoView stopPlayback VIDEO_TYPE " + sop.L(this.activity);
            sop.E = true;
            sop.F.stopPlayback();
            sop.a(this.activity, true);
        } else if (!(this.activity.rb == 0 || this.activity.sb == this.activity.rb)) {
            sop.a(this.activity, System.nanoTime());
            this.activity.tb = this.activity.rb;
            sop.F.pause();
        }
    }
}
