package app.graph;

import app.span.Span;
import text.Describable;

/** What a use of a type reports of the rule that it comes from: where the rule was written, its position there and its name. */
public interface Edge {
    Span getOwner();

    Describable getTarget();

    String getName();
}
