package c.e.a.a;

/** Stand-in for the second video player's playback error. */
public class k_2 extends Exception {
}
