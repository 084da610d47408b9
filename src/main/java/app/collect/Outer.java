/*
 * Gives access to the NodeBuilder that the lambda's nodes go into.
 */
package app.collect;

/**
 * The owner of a lambda that adds nodes to the owner's builder.
 */
public interface Outer {
    NodeBuilder getTarget();
}
