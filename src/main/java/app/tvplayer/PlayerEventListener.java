/*
 * Passes events from the ExoPlayer in sop.exoPlayer to the activity, and leaves every other
 * callback empty. When playback ends, it logs an event. For BSPALYBACK or BSVOD it then marks the
 * stop as intended and stops and closes the player. Any state change that arrives with
 * playWhenReady set shows the controls and hides the loading view.
 */
package app.tvplayer;

import android.view.View;

import androidx.activity.sop;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * ExoPlayer event listener that reacts only to state changes and player errors.
 */
public class PlayerEventListener implements Player.EventListener {
    public final sop activity;

    public PlayerEventListener(sop activity) {
        this.activity = activity;
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // This mirrors CompletionListener, with sop.exoPlayer in place of the MediaPlayer.
        if (playbackState == Player.STATE_ENDED) {
            sop.recordEvent(this.activity, System.nanoTime());
            // BSLIVE logs a second event right after the first one and does nothing more.
            if (sop.getVideoType(this.activity) == Constants.VideoType.BSLIVE) {
                sop.recordEvent(this.activity, System.nanoTime());
            } else if (sop.getVideoType(this.activity) == Constants.VideoType.BSPALYBACK || sop.getVideoType(this.activity) == Constants.VideoType.BSVOD) {
                // Setting sop.stoppedOnPurpose before stopping keeps IdleCheckTask from sending
                // message 84.
                sop.stoppedOnPurpose = true;
                // stop(true) also resets the player, which drops its media and position before
                // sop.closePlayer runs.
                sop.exoPlayer.stop(true);
                sop.closePlayer(this.activity, true);
            }
        }
        // This check runs for every state, including right after the ended branch, so any callback
        // with playWhenReady set calls showControls with 5000 and hides the loading view.
        if (playWhenReady) {
            this.activity.showControls(5000);
            sop.getLoadingView(this.activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Unlike the ended branch, stop() here keeps the player's media and position, and
        // sop.stoppedOnPurpose is left unchanged.
        sop.exoPlayer.stop();
        sop.recordEvent(this.activity, System.nanoTime());
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParams) {
    }

    @Override
    public void onPositionDiscontinuity(int position) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }
}
