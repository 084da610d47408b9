package analysis.resolve;

import app.collect.DebugInfoVisitor;

/**
 * The debug information of a method's code. Inner is the kind made of the start line, the names
 * of the parameters and the events (CompositeNode).
 */
public abstract class NodeBase {

    abstract void accept(DebugInfoVisitor visitor);

    public abstract static class Inner extends NodeBase {
        /** The line the events start at. */
        public final int flags;
        /** The names of the parameters, null for one without. */
        public final ColumnRef[] columns;
        public final Element2[] elements;

        protected Inner(int flags, ColumnRef[] columns, Element2[] elements) {
            this.flags = flags;
            this.columns = columns;
            this.elements = elements;
        }
    }
}
