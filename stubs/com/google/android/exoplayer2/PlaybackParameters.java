package com.google.android.exoplayer2;

/** Stand-in for the second video player's playback parameters; it carries nothing. */
public class PlaybackParameters {
}
