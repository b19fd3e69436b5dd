package c.e.a.a;

/** Stand-in for the second video player's playback parameters; it carries nothing. */
public class C {
}
