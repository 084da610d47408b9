package app.collect;

/**
 * Takes one packed int value.
 */
public interface IntSink {
    void write(int value);
}
