package com.google.android.exoplayer2;

/** Stand-in for the second video player's timeline; it carries nothing. */
public class Timeline {
}
