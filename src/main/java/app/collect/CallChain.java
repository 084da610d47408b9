/*
 * A plain holder pairing the ordered call nodes of a chain with the Schema that interns its
 * rendered name; both references are kept as given.
 */
package app.collect;

import java.util.List;

/**
 * A chain of calls that ResolvedCall renders as a name: the calls in order, and the schema that
 * interns the name. Scope2, the name it once read, is where a list of classes is collected for.
 */
public final class CallChain {
    public final List<CallNode> nodes;
    public final Schema factory;

    public CallChain(List<CallNode> nodes, Schema factory) {
        this.nodes = nodes;
        this.factory = factory;
    }
}
