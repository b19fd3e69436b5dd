/*
 * Logs an event through sop.recordEvent when MediaPlayer reports that video rendering has started.
 */
package app.tvplayer;

import android.media.MediaPlayer;

import androidx.activity.sop;

public class InfoListener implements MediaPlayer.OnInfoListener {
    public final sop activity;

    public InfoListener(sop activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only the first rendered frame counts; other codes are ignored.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            sop.recordEvent(this.activity, System.nanoTime());
        }
        // Returning false reports every info code, including the rendering start, as not handled.
        return false;
    }
}
