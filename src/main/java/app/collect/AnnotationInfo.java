/*
 * A class that cannot be instantiated; its only member is the marker interface Entry for the
 * options of an IR build.
 */
package app.collect;

/** How a method's code is built into the register IR. */
public final class AnnotationInfo {
    private AnnotationInfo() {
    }

    /** The options a build of the register IR runs under (MethodCode.build); AbstractFrame builds none. */
    public interface Entry {
    }
}
