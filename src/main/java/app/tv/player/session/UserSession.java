/*
 * Static; sop.onCreate sets it from preferences, and logout is expected to null it.
 */
package app.tv.player.session;

import org.sopcast.android.beans.AuthInfo;

/** The signed-in user's service and account, restored from the stored session at start. */
public class UserSession {
    public static AuthInfo authInfo;
}
