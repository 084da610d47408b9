/*
 * Implementers expose their NodeBuilder so the lambda's child nodes are added to it directly.
 */
package app.collect;

/**
 * The owner of a lambda that adds child nodes to the owner's builder.
 */
public interface ItemOwner {
    NodeBuilder getNodeBuilder();
}
