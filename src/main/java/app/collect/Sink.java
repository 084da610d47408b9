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
}
