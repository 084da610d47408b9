/*
 * Writes byte contents and directories beneath a fixed output directory, reporting I/O and archive
 * failures to a Reporter instead of throwing them. Relative paths use forward slashes, which are
 * turned into the platform separator before being resolved against the directory. writeSource
 * reads a whole resource into memory and hands it to writeFile, which creates missing parent
 * directories before writing.
 */
package app.collect;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import errors.Fault;
import errors.Message;
import app.archive.ArchiveException;
import app.collect.Spans.Location;
import app.diag.Reporter;
import app.io.ByteSource;
import app.io.Resource;

public final class OutputWriter {

    public final Path outputDir;

    public OutputWriter(Path path) {
        outputDir = path;
        new Location(path);
    }

    /**
     * Synchronized, so concurrent writes through one writer run one at a time, and the parent
     * directories must exist before the file can be written.
     */
    public final synchronized void writeFile(ByteSource data, String relativePath, Reporter errors) {
        Path target = outputDir.resolve(relativePath.replace('/', File.separatorChar));
        try {
            Files.createDirectories(target.getParent());
            FileIO.write(target, null, data);
        } catch (IOException e) {
            // The failure is reported with the resolved target path as its location.
            errors.error(new Fault(e, new Location(target)));
        }
    }

    public final void writeSource(String relativePath, Resource src, Reporter errors) {
        // Try-with-resources closes the stream whether reading succeeds or fails, and archive
        // failures become a message prefixed with the failure to open the input.
        try (InputStream in = src.getByteStream()) {
            writeFile(ByteSource.of(Streams.readAll(in)), relativePath, errors);
        } catch (IOException e) {
            errors.error(new Fault(e, src.getSource()));
        } catch (ArchiveException ex) {
            errors.error(new Message(StringBuf.newBuilder("Failed to open input: ").append(ex.getMessage()).toString(),
                    src.getSource()));
        }
    }

    public final void createDirectory(String relativePath, Reporter errors) {
        Path target = outputDir.resolve(relativePath.replace('/', File.separatorChar));
        try {
            // createDirectories also creates missing parents and succeeds when the directory
            // already exists.
            Files.createDirectories(target);
        } catch (IOException e) {
            errors.error(new Fault(e, new Location(target)));
        }
    }
}
