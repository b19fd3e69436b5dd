package com.google.android.exoplayer2;

/** Stand-in for the second video player's playback error. */
public class ExoPlaybackException extends Exception {
}
