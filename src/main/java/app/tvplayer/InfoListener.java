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
        // Code 3 is MEDIA_INFO_VIDEO_RENDERING_START, the first rendered frame; other codes are
        // ignored.
        if (what == 3) {
            sop.recordEvent(this.activity, System.nanoTime());
        }
        return false;
    }
}
