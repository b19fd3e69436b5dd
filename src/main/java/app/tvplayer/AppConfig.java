/*
 * Compile-time flags and the user-name prefix, plus kiosk, the one value that can change at run
 * time.
 */
package app.tvplayer;

/** Build-time switches of the app. */
public class AppConfig {
    public static final boolean SHOW_SERVICE_PERIOD = true;
    public static final boolean SHOW_FILMES_BUTTON = true;
    /** Prefix of the service's user names that the account page leaves out. */
    public static final String USER_NAME_PREFIX = "vqco_";
    /** In kiosk mode the app refuses to exit and goes back to its home page. */
    public static boolean kiosk = false;
}
