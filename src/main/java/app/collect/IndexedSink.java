/*
 * A callback that is given each value together with its index.
 */
package app.collect;

/** Takes values, each with its index. */
public interface IndexedSink {
    void accept(int index, Object value);
}
