package com.google.android.exoplayer2;

import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a second video player, which no registry serves. It keeps its listeners; preparing
 * a path reports ready (playing when ready) and the first frame; stop() and stop(reset) stop it
 * (idle). It renders nothing.
 */
public class SimpleExoPlayer implements Player {

    private final List<EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    public String path;
    public int state = STATE_IDLE;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    /**
     * Calls the listeners before returning, whereas ExoPlayer takes a media source and reports
     * later, through its looper.
     */
    public void prepare(String path) {
        this.path = path;
        state = STATE_READY;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(true, state);
        }
        for (VideoListener listener : videoListeners) {
            listener.onRenderedFirstFrame();
        }
    }

    public boolean isPlaying() {
        return state == STATE_READY;
    }

    public void stop() {
        state = STATE_IDLE;
    }

    public void stop(boolean reset) {
        stop();
        if (reset) {
            path = null;
        }
    }
}
