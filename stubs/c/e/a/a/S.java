package c.e.a.a;

/** Stand-in for the second video player's timeline; it carries nothing. */
public class S {
}
