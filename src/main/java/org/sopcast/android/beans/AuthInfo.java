/*
 * Fields keep the names of the stored JSON because Gson matches field names as written, so
 * renaming one stops that value loading from a stored session.
 */
package org.sopcast.android.beans;

/** The service and the account of a signed-in user, as stored in the session (Gson). */
public class AuthInfo {
    public Service service;
    public User user;

    public static class Service {
        public String name, reseller, telephone, website;
        /** 1 for a demo service. */
        public int type;
    }

    public static class User {
        public String user_name;
        /** -1 registered, 0 disabled, any other value enabled. */
        public int user_status;
        /** End of the service in epoch milliseconds; 0 for no limit. */
        public long EndTime;
    }
}
