/*
 * Declares a factory for a member's Handler and a callback that receives each field link with its
 * scope and abstract state.
 */
package app.collect;

import analysis.resolve.Descriptor;
import analysis.resolve.Link;

/** Makes the handler of a member, and is told of each field with the abstract value it holds. */
public abstract class AbstractHandler {
    public abstract Handler createHandler();

    public abstract void visit(Link link, Candidate scope, Descriptor state);
}
