/*
 * Ignores the given source and returns a new ValueNode each call.
 */
package app.collect;

public abstract class NodeFactory {
    public static ValueNode create(Source source) {
        return new ValueNode();
    }
}
