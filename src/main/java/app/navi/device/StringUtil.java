/*
 * Reports whether a string is null, empty, or made only of characters that trim removes.
 */
package app.navi.device;

public final class StringUtil {

    public static boolean isBlank(String str) {
        int length;

        // trim strips every character up to U+0020, so "   " counts as blank while " a " does not.
        if (str == null || (length = str.trim().length()) == 0) {
            return true;
        }

        return false;
    }
}
