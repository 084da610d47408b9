/*
 * Gives a consumer that takes any value and does nothing with it.
 */
package app.collect;

import java.util.function.Consumer;

/** Consumers for what is handed on to no one. */
public final class Consumers {
    private Consumers() {
    }

    public static <T> Consumer<T> noop() {
        return value -> {
        };
    }
}
