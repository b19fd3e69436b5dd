/*
 * Returns true for null or a zero-length string; a string of spaces returns false.
 */
package app.tv.player.keyboard.util;

public class KeyboardUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
