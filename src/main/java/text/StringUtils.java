/*
 * Delegates to String.contains, so either argument being null throws NullPointerException.
 */
package text;

public final class StringUtils {
    public static boolean contains(String str, String other) {
        return str.contains(other);
    }
}
