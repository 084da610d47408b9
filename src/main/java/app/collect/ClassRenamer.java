/*
 * A PathEncoder for class-path directory names that adds nothing of its own and only passes the
 * relocator and name on.
 */
package app.collect;

/** Renames the class path in a directory name: "com/foo/Bar/". */
public final class ClassRenamer extends PathEncoder {
    public ClassRenamer(ResourceRelocator relocator, String name) {
        super(relocator, name);
    }
}
