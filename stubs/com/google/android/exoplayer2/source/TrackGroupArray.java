package com.google.android.exoplayer2.source;

/** Stand-in for the second video player's track groups; it carries nothing. */
public class TrackGroupArray {
}
