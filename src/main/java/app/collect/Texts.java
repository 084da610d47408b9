/*
 * Offers two small helpers for building message text: plain concatenation of two strings, and a
 * builder seeded with an initial string through StringBuf.
 */
package app.collect;

/**
 * Small text builders for messages.
 */
public final class Texts {
    public static String concat(String first, String second) {
        return first + second;
    }

    /** Returns a fresh builder that already holds init, like {@link StringBuf#newBuilder}. */
    public static StringBuilder newBuilder(String init) {
        return StringBuf.newBuilder(init);
    }
}
