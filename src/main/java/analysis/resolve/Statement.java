/*
 * Abstract node whose subclasses compute their length against a FrameLayout and take no debug
 * visitor.
 */
package analysis.resolve;

import app.collect.DebugInfoVisitor;
import app.collect.FrameLayout;

public abstract
class Statement
extends NodeBase {
    public abstract
    int computeLength ( FrameLayout builder );
    // Not expected to be reached.
    @Override
    void accept ( DebugInfoVisitor visitor ) { assert false; }
}
