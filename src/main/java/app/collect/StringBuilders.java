/*
 * Gives a new StringBuilder that starts with the text.
 */
package app.collect;

/**
 * Starts messages that are built by appending.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
