package c.e.a.a.q;

/** Stand-in for the second video player's video listener. */
public interface q {
    /** The first frame is rendered. */
    void b();

    void a(int width, int height);

    void a(int width, int height, int rotation, float ratio);
}
