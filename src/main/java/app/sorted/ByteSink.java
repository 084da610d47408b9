/*
 * A single-method interface, so a lambda can serve as a sink.
 */
package app.sorted;

/**
 * Takes encoded bytes one at a time, as VarIntCodec writes them.
 */
public interface ByteSink {
    void write(byte b);
}
