package c.e.a.a;

import c.e.a.a.m.l;
import c.e.a.a.q.q;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a second video player, which no registry serves. It keeps its listeners; preparing
 * a path reports ready (state 3, playing when ready) and the first frame; stop() and b(reset)
 * stop it (idle, state 1). It renders nothing.
 */
public class E {

    /** The player's event listener. */
    public interface d_2 {
        void b(boolean shuffleModeEnabled);

        void onRepeatModeChanged(int repeatMode);

        void a(boolean isLoading);

        void a(S timeline, Object manifest, int reason);

        void a(boolean playWhenReady, int playbackState);

        void a();

        void a(k_2 error);

        void a(C playbackParams);

        void a(int reason);

        void a(TrackGroupArray trackGroups, l trackSelections);
    }

    private final List<d_2> listeners = new ArrayList<>();
    private final List<q> videoListeners = new ArrayList<>();
    public String path;
    public int state = 1;

    public void addListener(d_2 listener) {
        listeners.add(listener);
    }

    public void addVideoListener(q listener) {
        videoListeners.add(listener);
    }

    public void prepare(String path) {
        this.path = path;
        state = 3;
        for (d_2 listener : listeners) {
            listener.a(true, state);
        }
        for (q listener : videoListeners) {
            listener.b();
        }
    }

    public boolean isPlaying() {
        return state == 3;
    }

    public void stop() {
        state = 1;
    }

    public void b(boolean reset) {
        stop();
        if (reset) {
            path = null;
        }
    }
}
