/*
 * Supplies the type visitor to use for a given flags value.
 */
package app.collect;

/** Makes the visitor of a type from its flags, such as a supertype or a return type. */
public interface FrameSource {
    DelegatingTypeVisitor get(int flags);
}
