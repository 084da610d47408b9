/*
 * Exposes the int consumer that feeds the holder's sink.
 */
package app.collect;

import java.util.function.IntConsumer;

/**
 * The owner of a lambda that hands int values to the owner's sink.
 */
public interface SinkHolder {
    IntConsumer getTarget();
}
