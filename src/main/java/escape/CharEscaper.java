/*
 * Holds a set of accepted characters and answers membership checks, optionally widened by extra
 * characters passed per call. Code points below 128 go in a boolean table and any others in a
 * string that is searched linearly. Shared instances are built once in the static block.
 */
package escape;

import java.util.Arrays;

/**
 * Set of characters that are safe and need no escaping.
 * ASCII characters are kept in a lookup table, all others in a string.
 */
public final class CharEscaper {

    public boolean[] asciiSafe = new boolean[128];
    /**
     * hasExtra is true only when extraChars has been set, so isSafe tests it first and never calls
     * indexOf on a null string.
     */
    public boolean hasExtra = false;
    public String extraChars = null;

    public static final CharEscaper scheme;
    public static final CharEscaper host;
    public static final CharEscaper userInfo;
    public static final CharEscaper fragment;
    public static final CharEscaper query;
    public static final CharEscaper pathSegment;
    public static final CharEscaper unreserved;

    static {
        // An empty string leaves every table entry false and hasExtra false, so each of these
        // instances except unreserved accepts no character.
        scheme = new CharEscaper("");
        host = new CharEscaper("");
        userInfo = new CharEscaper("");
        fragment = new CharEscaper("");
        query = new CharEscaper("");
        pathSegment = new CharEscaper("");
        // Accepts ASCII letters, digits, '-' and '_'. For example, isSafe('a') is true via the
        // table, while isSafe(0xE9) is false because hasExtra stays false.
        unreserved = new CharEscaper("abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-_");
    }

    public CharEscaper(String safeCharacters) {
        Arrays.fill(asciiSafe, false);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < safeCharacters.length(); i++) {
            int codePoint = safeCharacters.codePointAt(i);
            if (codePoint < 128) {
                asciiSafe[codePoint] = true;
            } else {
                builder.appendCodePoint(codePoint);
            }
        }
        if (builder.length() > 0) {
            hasExtra = true;
            extraChars = builder.toString();
        }
    }

    public boolean needsEscape(int codePoint, String additionalSafeCharacters) {
        return !isSafeWith(codePoint, additionalSafeCharacters);
    }

    public boolean needsEscapeChar(int codePoint) {
        return !isSafe(codePoint);
    }

    /**
     * A negative codePoint passes this test and then throws ArrayIndexOutOfBoundsException, so
     * callers must pass a valid code point.
     */
    public boolean isSafe(int codePoint) {
        if (codePoint < 128) {
            return asciiSafe[codePoint];
        }
        return hasExtra && extraChars.indexOf(codePoint, 0) != -1;
    }

    /**
     * additionalSafeCharacters must be non-null. It is searched only when the instance's own set
     * rejects the code point.
     */
    public boolean isSafeWith(int codePoint, String additionalSafeCharacters) {
        return isSafe(codePoint) || additionalSafeCharacters.indexOf(codePoint, 0) != -1;
    }

}
