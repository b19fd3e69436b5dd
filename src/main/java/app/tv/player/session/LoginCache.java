/*
 * Static, so it lasts as long as the process; logout is expected to set it to null.
 */
package app.tv.player.session;

/** The user name of the last login, kept while the app runs. */
public class LoginCache {
    public static String loginInfo;
}
