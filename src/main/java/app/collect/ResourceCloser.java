/*
 * Single-method callback taking a resource and two throwables when closing it.
 */
package app.collect;

import java.io.Closeable;

public interface ResourceCloser {
    void closeSuppressed(Closeable c, Throwable ex, Throwable sup);
}
