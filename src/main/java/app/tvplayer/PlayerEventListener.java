package app.tvplayer;

import androidx.activity.sop;
import androidx.annotation.Nullable;

import c.e.a.a.C;
import c.e.a.a.S;
import c.e.a.a.k_2;
import c.e.a.a.m.l;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * ExoPlayer event listener that mostly logs, reacting only to state changes and player errors.
 */
public class PlayerEventListener implements c.e.a.a.E.d_2 {
    public final sop activity;

    public PlayerEventListener(sop a) {
        this.activity = a;
    }

    @Override
    public void b(boolean shuffleModeEnabled) {
        String log = "exoPlayer onShuffleModeEnabledChanged:" + shuffleModeEnabled;
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        String log = "exoPlayer onRepeatModeChanged:" + repeatMode;
    }

    @Override
    public void a(boolean isLoading) {
        String log = "exoPlayer onLoadingChanged isLoading: " + isLoading;
    }

    @Override
    public void a(S timeline, @Nullable Object manifest, int reason) {
        String log = "exoPlayer onTimelineChanged reason: " + reason;
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        String log = "exoPlayer onPlayerStateChanged playWhenReady: " + playWhenReady + " playbackState:" + playbackState;
        // State 4 is Player.STATE_ENDED; this mirrors CompletionListener, with sop.H_2 in place of
        // the MediaPlayer.
        if (playbackState == 4) {
            sop.a(this.activity, System.nanoTime());
            if (sop.L(this.activity) == Constants.VideoType.BSLIVE) {
                sop.a(this.activity, System.nanoTime());
            } else if (sop.L(this.activity) == Constants.VideoType.BSPALYBACK || sop.L(this.activity) == Constants.VideoType.BSVOD) {
                String log2 = "stopPlayback VIDEO_TYPE " + sop.L(this.activity);
                // Setting sop.E before stopping keeps IdleCheckTask from sending message 84.
                sop.E = true;
                sop.H_2.b(true);
                sop.a(this.activity, true);
            }
        }
        // Runs on every state change while playWhenReady is true, not only the first one.
        if (playWhenReady) {
            this.activity.d(5000);
            // 8 is View.GONE.
            sop.N(this.activity).setVisibility(8);
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void a(k_2 error) {
        String log = "exoPlayer onPlayerError:" + error;
        sop.H_2.stop();
        sop.a(this.activity, System.nanoTime());
    }

    @Override
    public void a(C playbackParams) {
    }

    @Override
    public void a(int position) {
        String log = "exoPlayer onPositionDiscontinuity:" + position;
    }

    @Override
    public void a(TrackGroupArray trackGroups, l trackSelections) {
    }
}
