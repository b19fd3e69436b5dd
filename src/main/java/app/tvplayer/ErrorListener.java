/*
 * Handles MediaPlayer errors by stopping the video view and logging an event through
 * sop.recordEvent.
 */
package app.tvplayer;

import android.media.MediaPlayer;

import androidx.activity.sop;

public class ErrorListener implements MediaPlayer.OnErrorListener {
    public final sop activity;

    public ErrorListener(sop activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        sop.videoView.stopPlayback();
        sop.recordEvent(this.activity, System.nanoTime());
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        return true;
    }
}
