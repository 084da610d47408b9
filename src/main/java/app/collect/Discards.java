/*
 * Gives a Consumer whose accept ignores its argument, for any item type.
 */
package app.collect;

import java.util.function.Consumer;

/**
 * A consumer for an argument that the caller has nothing to do with.
 */
public final class Discards {
    private Discards() {
    }

    public static <T> Consumer<T> noop() {
        return item -> {
        };
    }
}
