package app.tvplayer;

import androidx.activity.sop;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * ExoPlayer event listener that mostly logs, reacting only to state changes and player errors.
 */
public class PlayerEventListener implements Player.EventListener {
    public final sop activity;

    public PlayerEventListener(sop a) {
        this.activity = a;
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        String log = "exoPlayer onShuffleModeEnabledChanged:" + shuffleModeEnabled;
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        String log = "exoPlayer onRepeatModeChanged:" + repeatMode;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        String log = "exoPlayer onLoadingChanged isLoading: " + isLoading;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        String log = "exoPlayer onTimelineChanged reason: " + reason;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        String log = "exoPlayer onPlayerStateChanged playWhenReady: " + playWhenReady + " playbackState:" + playbackState;
        // This mirrors CompletionListener, with sop.H_2 in place of the MediaPlayer.
        if (playbackState == Player.STATE_ENDED) {
            sop.a(this.activity, System.nanoTime());
            if (sop.L(this.activity) == Constants.VideoType.BSLIVE) {
                sop.a(this.activity, System.nanoTime());
            } else if (sop.L(this.activity) == Constants.VideoType.BSPALYBACK || sop.L(this.activity) == Constants.VideoType.BSVOD) {
                String log2 = "stopPlayback VIDEO_TYPE " + sop.L(this.activity);
                // Setting sop.E before stopping keeps IdleCheckTask from sending message 84.
                sop.E = true;
                sop.H_2.stop(true);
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
    public void onSeekProcessed() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        String log = "exoPlayer onPlayerError:" + error;
        sop.H_2.stop();
        sop.a(this.activity, System.nanoTime());
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParams) {
    }

    @Override
    public void onPositionDiscontinuity(int position) {
        String log = "exoPlayer onPositionDiscontinuity:" + position;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }
}
