/*
 * Receives int values one at a time, and adapts to IntConsumer through a method reference.
 */
package app.collect;

/**
 * Takes one packed int value.
 */
public interface IntSink {
    void write(int value);

    /** This sink as an IntConsumer. */
    default java.util.function.IntConsumer getSink() {
        return this::write;
    }
}
