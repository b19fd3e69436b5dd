/*
 * Static, so it keeps its value for the whole process.
 */
package app.tv.player.ui;

import app.tvplayer.Constants;

/** The kind of channel list that the home page's list was last entered for. */
public class ChannelState {
    public static Constants.ChannelType channelType;
}
