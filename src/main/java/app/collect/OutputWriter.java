package app.collect;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import errors.Fault;
import errors.Message;
import io.ByteSource;
import io.ErrorSink;
import io.Source;
import io.SourceException;
import location.Location;

public final class OutputWriter {

    public final Path outputDir;

    public OutputWriter(Path path) {
        outputDir = path;
        new Location(path);
    }

    /**
     * Synchronized, so only one writeFile runs at a time per writer. Failures go to errors instead
     * of being thrown.
     */
    public final synchronized void writeFile(ByteSource data, String relativePath, ErrorSink errors) {
        // Relative paths use '/' separators; for example "a/b.txt" becomes a\b.txt on Windows
        // before it is resolved against outputDir.
        Path target = outputDir.resolve(relativePath.replace('/', File.separatorChar));
        try {
            // The parent directories must exist before the file write.
            Files.createDirectories(target.getParent());
            FileIO.write(target, null, data);
        } catch (IOException e) {
            errors.error(new Fault(e, new Location(target)));
        }
    }

    public final void writeSource(String relativePath, Source src, ErrorSink errors) {
        // try-with-resources closes the stream even if writing reports an error.
        try (InputStream in = src.getByteStream()) {
            writeFile(ByteSource.of(Streams.source(in)), relativePath, errors);
        } catch (IOException e) {
            errors.error(new Fault(e, src.location()));
        } catch (SourceException ex) {
            errors.error(new Message(StringUtil.builder("Failed to open input: ").append(ex.getMessage()).toString(),
                    src.location()));
        }
    }

    public final void createDirectory(String relativePath, ErrorSink errors) {
        Path target = outputDir.resolve(relativePath.replace('/', File.separatorChar));
        try {
            Files.createDirectories(target);
        } catch (IOException e) {
            errors.error(new Fault(e, new Location(target)));
        }
    }
}
