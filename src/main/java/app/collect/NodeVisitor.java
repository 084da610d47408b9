/*
 * One-method visitor that maps a Node to a resulting Node.
 */
package app.collect;

/** Makes a node of a node (Node.accept). */
public interface NodeVisitor {
    Node visit(Node node);
}
