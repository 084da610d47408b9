/*
 * A single method maps a node to the key nodes are compared by.
 */
package app.collect;

/** Takes from a node the value that it is compared by. */
public interface Projection {
    Object project(Node node);
}
