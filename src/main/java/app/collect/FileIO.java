/*
 * Writes the whole byte array of a ByteSource to a path in one call through java.nio Files.write.
 */
package app.collect;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;

import app.io.ByteSource;

/** Writing files. */
public final class FileIO {
    private FileIO() {
    }

    /** Writes the bytes to the file; null options create it or replace what it held. */
    public static void write(Path target, OpenOption[] options, ByteSource data) throws IOException {
        // Files.write with no options creates the file, or truncates it before writing.
        Files.write(target, data.bytes, options != null ? options : new OpenOption[0]);
    }
}
