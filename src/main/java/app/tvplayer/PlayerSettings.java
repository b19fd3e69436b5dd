/*
 * Static; sop's message 81 reads it to choose the VideoView (TS) or the ExoPlayer.
 */
package app.tvplayer;

public class PlayerSettings {
    public static Constants.PlayerType playerType = Constants.PlayerType.TS;
}
