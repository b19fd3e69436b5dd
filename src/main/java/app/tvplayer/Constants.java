/*
 * Shared keys, the page index and the enums. The five KEY_ strings name the session entries in the
 * default preferences, and logout is expected to remove all five.
 */
package app.tvplayer;

public class Constants {
    // keys of the stored session, in the app's default preferences
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_AUTH_INFO = "auth_info";
    public static final String KEY_SERVICE = "service";

    /** The main pager's home page, where the user logs in. */
    public static final int PAGE_LOGIN = 0;

    /** A channel of the engine, a recording, or an on-demand video. */
    public enum VideoType { BSLIVE, BSPALYBACK, BSVOD }

    /** TS plays in the VideoView, EXO in the second player. */
    public enum PlayerType { TS, EXO }

    /**
     * Only one kind of channel list exists.
     */
    public enum ChannelType { VOD_CHANNEL }
}
