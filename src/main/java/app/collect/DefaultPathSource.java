/*
 * Works both paths out anew on each call, from the process's working directory and the
 * java.io.tmpdir property.
 */
package app.collect;

import java.nio.file.Path;

/** The default pair of paths: the working directory, and the system's temporary directory. */
public final class DefaultPathSource extends PathSource {
    @Override
    public Path getFirstPath() {
        // An empty path made absolute resolves against the working directory, so the result is
        // that directory.
        return Path.of("").toAbsolutePath();
    }

    @Override
    public Path getSecondPath() {
        return Path.of(System.getProperty("java.io.tmpdir"));
    }
}
