/*
 * Declares the writes of a hashing sink, plus target, which adapts a sink into a consumer of built
 * messages.
 */
package app.collect;

import java.nio.charset.Charset;

/** Receives primitive values to hash; every write returns this sink for chaining. */
public interface Sink {
    Sink writeByte(byte b);

    Sink writeBytes(byte[] b, int length);

    Sink writeAllBytes(byte[] b);

    Sink writeInt(int v);

    Sink writeLong(long v);

    Sink writeBoolean(boolean v);

    Sink writeString(CharSequence s, Charset charset);

    /** Writes each message that it is handed, in wire format, into the sink. */
    static java.util.function.Consumer<Built> target(Sink sink) {
        return message -> {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            // Each message gets its own buffer, so the sink receives exactly one write per
            // message, made after flush has moved the buffered bytes out.
            CodedOutput output = CodedOutput.newInstance(bytes, 4096);
            message.writeTo(output);
            try {
                output.flush();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            sink.writeAllBytes(bytes.toByteArray());
        };
    }
}
