/*
 * Read-only view of a value node: its access flags, candidate type, index, annotations and the
 * node it describes.
 */
package app.collect;

/** What is known of a value node: its access, its abstract value, its index and its annotations. */
public interface NodeInfo {
    boolean isAbstract();

    boolean isPublic();

    boolean isPrivate();

    Candidate type();

    int getIndex();

    Annotations annotations();

    ValueNode node();
}
