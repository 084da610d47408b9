package app.collect;

import java.io.IOException;
import java.io.InputStream;

/** Helpers on streams. */
public final class Streams {
    private Streams() {
    }

    /** Everything that is left in the stream. */
    public static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }
}
