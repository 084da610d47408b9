/*
 * A one-method contract, so any stream-like reader can implement it.
 */
package sources;

import java.io.IOException;

/**
 * Bytes to read one at a time, -1 at the end.
 */
public interface Source {
    int read() throws IOException;
}
