package c.e.a.a.q;

/** Stand-in for the default body of the video listener's size callback: it does nothing. */
public final class p {
    public static void a(q listener, int width, int height) {
    }
}
