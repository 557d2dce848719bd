/*
 * Concatenates three strings in order; a null argument appears as the text "null".
 */
package strings;

/**
 * Joins three strings in order.
 */
public final class StringJoinUtil {

    private StringJoinUtil() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
