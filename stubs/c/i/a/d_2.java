package c.i.a;

/** Stand-in for a lifecycle library's fragment events, as the fragments publish them. */
public enum d_2 {
    ATTACH
}
