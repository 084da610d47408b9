/*
 * A PathEncoder built from a relocator and a resource name, with no behaviour of its own beyond
 * what PathEncoder does.
 */
package app.collect;

/** Renames the class path in a file name: "com/foo/Bar.properties". */
public final class ResourceRenamer extends PathEncoder {
    public ResourceRenamer(ResourceRelocator relocator, String name) {
        super(relocator, name);
    }
}
