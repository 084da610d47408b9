/*
 * Wraps an Iterable's spliterator in a sequential stream; the false argument asks for no
 * parallelism.
 */
package app.collect;

import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Streams over iterables.
 */
public final class Streams2 {
    private Streams2() {
    }

    public static <T> Stream<T> streamOf(Iterable<T> items) {
        return StreamSupport.stream(items.spliterator(), false);
    }
}
