/*
 * Receives traced-value callbacks. onNode is overloaded: one form pairs an element with a member,
 * the other with a value frame.
 */
package graph;

import analysis.resolve.ElementInfo;
import analysis.resolve.TypeMember;
import app.collect.ValueContext;
import app.collect.ValueFrame;

/** Where a ForwardingVisitor hands the visits of traced values: blocks, nodes and members. */
public interface Node {
    void onContext(ValueContext context);

    void onNode(ElementInfo node, TypeMember member);

    void onNode(ElementInfo node, ValueFrame state);

    void onMember(TypeMember member);
}
