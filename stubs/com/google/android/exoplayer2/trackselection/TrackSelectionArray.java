package com.google.android.exoplayer2.trackselection;

/** Stand-in for the second video player's track selections; it carries nothing. */
public class TrackSelectionArray {
}
