/*
 * A path segment encoder for service file names; its only change from the base is '.' as the
 * separator.
 */
package app.collect;

/** Renames the service class that names a service file: "META-INF/services/com.foo.Service". */
public final class ServiceRenamer extends PathSegmentEncoder {
    public ServiceRenamer(ResourceRelocator relocator, String name) {
        super(relocator, name);
    }

    @Override
    public char separatorChar() {
        return '.';
    }
}
