/*
 * Gives one byte per call; what happens at the end of input is left to implementations.
 */
package app.sorted;

/**
 * Gives encoded bytes one at a time, as VarIntCodec reads them.
 */
public interface ByteSource {
    byte read();
}
