package com.google.android.exoplayer2.video;

/** Stand-in for the second video player's video listener. */
public interface VideoListener {
    void onRenderedFirstFrame();

    /** By default the surface's size is of no interest. */
    default void onSurfaceSizeChanged(int width, int height) {
    }

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
