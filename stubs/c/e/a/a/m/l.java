package c.e.a.a.m;

/** Stand-in for the second video player's track selections; it carries nothing. */
public class l {
}
