/*
 * Reads a visitor's own class file and rejects the visitor unless that file carries the preview
 * minor version.
 */
package app.collect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Admits the experimental api level (17432576) only for visitors whose class was compiled with
 * preview features, whose class file has minor version 0xFFFF.
 */
public final class CheckerRegistry {
    private CheckerRegistry() {
    }

    public static void checkApi(Object visitor) {
        Class<?> type = visitor.getClass();
        String resource = "/" + type.getName().replace('.', '/') + ".class";
        try (InputStream in = type.getResourceAsStream(resource)) {
            // A missing class file gives an empty header, which falls through to the exception
            // below.
            byte[] header = in == null ? new byte[0] : in.readNBytes(6);
            // Bytes 4 and 5 are the big-endian minor version that follows the 4-byte magic number,
            // and both must be 0xFF.
            if (header.length == 6 && (header[4] & 0xFF) == 0xFF && (header[5] & 0xFF) == 0xFF) {
                return;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("The experimental api can only be used by classes compiled with --enable-preview");
    }
}
