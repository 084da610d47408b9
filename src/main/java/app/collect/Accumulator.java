/*
 * Exposes the shared LongAdder that counts are added to.
 */
package app.collect;

import java.util.concurrent.atomic.LongAdder;

/**
 * The owner of a lambda that adds the counts it is handed to the owner's counter.
 */
public interface Accumulator {
    LongAdder getCounter();
}
