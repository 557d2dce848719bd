/*
 * Turns a numeric id into a string: "s" followed by the id in lowercase hex, so 255 gives "sff"
 * and distinct ids give distinct strings.
 */
package strings;

/**
 * Stand-in for the string decoder: the real one turns each constant into one of the code's own
 * hidden strings, which are not reproduced here. It returns an opaque value that differs for
 * each argument and carries no meaning.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(long id) {
        return "s" + Long.toHexString(id);
    }
}
