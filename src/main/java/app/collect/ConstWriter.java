/*
 * Takes an item's values as ints, and by default writes an index like any other int.
 */
package app.collect;

/** Receives the values that make up an item, for hashing it. */
public interface ConstWriter {
    void writeInt(int value);

    default void emitIndex(int index) {
        writeInt(index);
    }
}
