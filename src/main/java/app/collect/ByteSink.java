package app.collect;

/** Receives the bytes of encoded debug information; the same as an Encoder. */
public interface ByteSink extends Encoder {
}
