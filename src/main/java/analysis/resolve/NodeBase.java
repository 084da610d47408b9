/*
 * Defines the forms of debug information and the entry point that turns a method's code into its
 * debug entries. lookup checks that the method has code with a body, and returns either a Lookup
 * or null. nodesFor then builds the entries through FrameBuilder. Inner holds the start line, the
 * parameter names and the events of one form.
 */
package analysis.resolve;

import java.util.List;

import app.collect.DebugInfoVisitor;
import app.collect.FrameState;

/**
 * The debug information of a method's code: the entries, each from an address on, that
 * FrameBuilder makes (lookup). Inner is the kind made of the start line, the names of the
 * parameters and the events (CompositeNode).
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

    /** The debug information of the code's method, or null when it has none. */
    public static Lookup lookup(Layout code, Descriptor factory) {
        Element method = code.method;
        // Any step of this chain may be null. A null at any step means there is no debug
        // information, and the method returns null instead of throwing.
        if (method == null || method.method() == null || method.method().code() == null
                || method.method().code().body() == null) {
            return null;
        }
        return new Lookup(method, factory);
    }

    public static final class Lookup {
        public final Element method;
        public final Descriptor factory;

        public Lookup(Element method, Descriptor factory) {
            this.method = method;
            this.factory = factory;
        }

        /** The entries, by ascending address, for the method with the key. */
        public List<FrameState> nodesFor(Key key) {
            // Checked only when assertions are enabled. The key must be the very object that
            // method.target() returns, not just an equal one.
            assert key == method.target();
            // Makes a new FrameBuilder on every call, so repeated calls rebuild the entries.
            return new FrameBuilder(method, factory).takeFrames();
        }
    }
}
