/*
 * A callback interface: visitMember takes members one at a time, and visitEach hands each node for
 * a context to the consumer.
 */
package app.graph;

import java.util.function.Consumer;

import analysis.resolve.Context2;
import analysis.resolve.TypeMember;

/** Takes the members that tracing reaches, and yields the graph's nodes for a context (ClassGraphWriter). */
public interface MemberVisitor {
    void visitMember(TypeMember member);

    void visitEach(Context2 context, Consumer<GraphNode> nodes);
}
