package analysis.resolve;

import app.collect.ElementVisitor;
import app.collect.Layout;

/**
 * Subclasses supply their encoded length for a layout; visitor dispatch is not supported.
 */
public abstract
class Statement
extends StatementBase {
    public abstract
    int computeLength ( Layout builder );
    // Not expected to be reached.
    @Override
    void accept ( ElementVisitor visitor ) { assert false; }
}
