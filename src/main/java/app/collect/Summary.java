/*
 * Computes two facts about a lambda's target once, at construction. It is blocked when the element
 * has no method, and complete when every argument at the invoke site is a constant.
 */
package app.collect;

import analysis.resolve.Element;

/**
 * What Reachability knows of a lambda's implementation: blocked when the method has no code here
 * (what it does is not known), complete when every captured value is a constant.
 */
public final class Summary {
    private final boolean blocked;
    private final boolean complete;

    public Summary(Element method, InvokeSite site) {
        this.blocked = method.method() == null;
        boolean constants = true;
        // An empty argument list leaves constants true, so a site with no arguments counts as
        // complete.
        for (Block value : site.args()) {
            constants &= value.isConstant();
        }
        this.complete = constants;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean isComplete() {
        return complete;
    }
}
