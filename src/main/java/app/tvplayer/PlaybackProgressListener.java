package app.tvplayer;

import androidx.activity.sop;

/**
 * b() passes the current time to sop.a; the four-argument a() does nothing.
 */
public class PlaybackProgressListener implements c.e.a.a.q.q {
    public final sop activity;

    public PlaybackProgressListener(sop a) {
        this.activity = a;
    }

    @Override
    public void b() {
        sop.a(this.activity, System.nanoTime());
    }

    // delegates to the interface's default implementation
    @Override
    public void a(int width, int height) {
        c.e.a.a.q.p.a(this, width, height);
    }

    @Override
    public void a(int width, int height, int rotation, float ratio) {}
}
