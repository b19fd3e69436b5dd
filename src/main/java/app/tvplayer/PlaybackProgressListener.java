package app.tvplayer;

import androidx.activity.sop;

import com.google.android.exoplayer2.video.VideoListener;

/**
 * onRenderedFirstFrame passes the current time to sop.recordEvent; onVideoSizeChanged does nothing.
 */
public class PlaybackProgressListener implements VideoListener {
    public final sop activity;

    public PlaybackProgressListener(sop activity) {
        this.activity = activity;
    }

    @Override
    public void onRenderedFirstFrame() {
        sop.recordEvent(this.activity, System.nanoTime());
    }

    // delegates to the interface's default implementation
    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        VideoListener.super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation, float ratio) {}
}
