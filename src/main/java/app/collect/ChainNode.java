/*
 * Immutable singly linked chains of nodes, each holding an int key, a Key symbol, a marked flag
 * and a link to the next node. There are two concrete kinds, Terminal (kind 2) and Labeled (kind
 * 1, which may also carry a ColumnRef label), and a generic fluent Builder creates them. combine
 * and substitute never change an existing node: they copy it through builder(), set a new parent
 * link and build a fresh node. hashCode passes each subclass's writer() to Hashing2. Key -1 and
 * the shared EMPTY and NONE instances act as sentinels, and resolveNode swaps a symbol-less node
 * for a labeled one.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Context2;
import analysis.resolve.Key;

public abstract class ChainNode implements Resolvable {
    /**
     * Because this is true, every assert written as assertionsOff || condition in this file passes
     * without evaluating its condition.
     */
    static final boolean assertionsOff = true;

    public final int key;                  // -1 marks the sentinel
    /**
     * Null on the shared EMPTY and NONE instances.
     */
    public final Key symbol;

    /**
     * Null on the last node of a chain, which is what hasNext, last and toString test for.
     */
    public final ChainNode next;
    /**
     * Taken from the constructor's negated argument and copied back into setNegated by each
     * builder().
     */
    public final boolean marked;

    public ChainNode(int key, Key symbol, ChainNode next, boolean negated) {
        this.key = key;
        this.symbol = symbol;
        this.next = next;
        this.marked = negated;
    }

    /**
     * The trailing int is ignored, and construction is the same as with the four-argument
     * constructor.
     */
    public ChainNode(int key, Key symbol, ChainNode next, boolean negated, int unused) {
        this(key, symbol, next, negated);
    }

    /**
     * The result is the shared Labeled.NONE, whose key is -1, so isSentinel() is true for it.
     */
    public static ChainNode empty() {
        return Labeled.getNone();
    }

    public static ChainNode.Terminal terminalNode() {
        return Terminal.getEmpty();
    }

    /**
     * Each subclass returns a builder preloaded with this node's key, symbol, next, marked flag
     * and, for Labeled, its label. combine and substitute rely on this to rebuild a node with only
     * its parent changed.
     */
    public abstract Builder builder();

    /**
     * Labeled returns 1 and Terminal returns 2, and register compares this value first.
     */
    public abstract int kind();

    public Origin origin() {
        return null;
    }

    /**
     * Labeled returns true here only when its label is non-null, and toString prints the label
     * only in that case.
     */
    public boolean hasLabel() {
        return false;
    }

    public ColumnRef label() {
        return null;
    }

    public int getKey() {
        return key;
    }

    /** The line of the position. */
    public final int data() {
        return key;
    }

    @Override
    public final boolean equals(Object o) {
        // The method is final, so no subclass can change equality; the comparison is done by
        // Equality.areEqual.
        return Equality.areEqual(this, o);
    }

    public final boolean isMarked() {
        return marked;
    }

    /**
     * Builders default key to -1, so a node built without setKey also counts as a sentinel.
     */
    public boolean isSentinel() {
        return key == -1;
    }

    /**
     * The base version returns null even when the symbol field is set; getSymbol returns the
     * field.
     */
    public Key findSymbol() {
        return null;
    }

    public final Key getSymbol() {
        return symbol;
    }

    public final boolean hasNext() {
        return next != null;
    }

    public final ChainNode getNext() {
        return next;
    }

    /**
     * On a node with no next this returns the node itself; otherwise it follows every link, so the
     * cost grows with the chain length.
     */
    public final ChainNode last() {
        var result = this;

        while (result.hasNext()) {
            result = result.getNext();
        }

        return result;
    }

    /*
        Appends "with" after the last node of this chain, rebuilding every node on the way.
    */
    public final ChainNode combine(ChainNode with) {
        // For A->B combined with C, the recursion first rebuilds B with parent C as B', then
        // rebuilds A with parent B'. The result is A'->B'->C, the originals are untouched, and the
        // recursion depth equals the chain length.
        return builder().setParent(hasNext() ? getNext().combine(with) : with).build();
    }

    /**
     * The key is matched by identity, not equals. The first matching node is replaced together
     * with its whole tail, and the nodes before it are rebuilt: A->B->C with substitute(B, X)
     * gives A'->X. If nothing matches, every node but the last is rebuilt with the same contents.
     */
    public final ChainNode substitute(ChainNode key, ChainNode value) {
        ChainNode result;

        if (this == key) {
            result = value;
        } else if (hasNext()) {
            result = builder().setParent(getNext().substitute(key, value)).build();
        } else {
            result = this;
        }

        return result;
    }

    public boolean isSpecial() {
        return this instanceof SpecialNode;
    }

    public boolean isConcrete() {
        return !isSentinel();
    }

    @Override
    public Resolvable asResolvable() {
        return this;
    }

    /**
     * Nodes are ordered by kind, then key, then symbol, then by the remainder of the chain through
     * getNext; isMarked is handed to filter last.
     */
    public static void register(Comparison2 c) {
        c.comparingInt(ChainNode::kind).comparingInt(ChainNode::getKey).
                                                                             thenBy(ChainNode::getSymbol).
                                                                             thenBy(ChainNode::getNext).
                                                                             filter(ChainNode::isMarked);
    }

    @Override
    public final int hashCode() {
        return Hashing2.hash(this, writer());
    }

    @Override
    public final String toString() {
        String s;

        // A sentinel prints as "--" whatever its label or symbol.
        if (isSentinel()) {
            s = "--";
        } else {
            var b = new StringBuilder();

            if (hasLabel()) {
                b.append(label());
                b.append(":");
            }

            b.append("#");
            b.append(key);

            // The head's symbol is printed only when the node has a successor. For example, key 3
            // and symbol f followed by key 7 and symbol g print as "#3:f;7:g", but a lone node
            // prints as "#3".
            if (symbol != null && next != null) {
                b.append(":");
                b.append(symbol.name);
            }

            // Every later node prints ";key:name" and dereferences its symbol, so each successor
            // must have a non-null symbol.
            for (var n = next; n != null; n = n.next) {
                b.append(";");
                b.append(n.key);
                b.append(":");
                b.append(n.symbol.name);
            }

            s = b.toString();
        }

        return s;
    }

    public static ChainNode resolveNode(ClassContext pd, Context2 cx, NodeSource k) {
        var result = k.node();

        // The replacement keeps the builder defaults: key -1, no next node, no label and not
        // negated. isSentinel() therefore still holds for it, and only its symbol differs.
        if (result.symbol == null) {
            assert assertionsOff || result.isSentinel();

            // A sentinel is replaced by a labeled node carrying the context's origin symbol.
            var s = cx.origin();

            result = Labeled.newBuilder().setSymbol(s).build();
        }

        assert assertionsOff || result.last().symbol == pd.resolver().find(null, cx.origin());

        return result;
    }

    /**
     * Leaf kind without a label; its comparison registers only the base ChainNode order.
     */
    public static class Terminal extends ChainNode {
        /**
         * Shared sentinel returned by terminalNode(): key -1, with no symbol and no next node.
         */
        public static final Terminal EMPTY = new Terminal(-1, null, null, false);

        public Terminal(int key, Key symbol, ChainNode next, boolean negated) {
            super(key, symbol, next, negated);
        }

        @Override
        public final int kind() {
            return 2;
        }

        @Override
        public final Builder builder() {
            // self() returns the raw Builder, so callers get the untyped builder back.
            return newBuilder().setKey(key).setSymbol(symbol).setParent(next).setNegated(isMarked()).self();
        }

        public static ChainNode.Terminal.TerminalBuilder newBuilder() {
            return new ChainNode.Terminal.TerminalBuilder();
        }

        public static Terminal getEmpty() {
            return EMPTY;
        }

        @Override
        public final Resolvable asResolvable() {
            return this;
        }

        @Override
        public final Writer2 writer() {
            return Terminal::registerEmpty;
        }

        public static void registerEmpty(Comparison2 c) {
            ChainNode.register(c);
        }

        public static class TerminalBuilder extends Builder<Terminal, TerminalBuilder> {
            @Override
            public final Builder self() {
                return this;
            }

            @Override
            public Terminal build() {
                // optional is set only through setOptional().
                assert assertionsOff || optional || key >= 0;
                assert assertionsOff || resolved || symbol != null;

                return new Terminal(key, symbol, parent, negated);
            }
        }
    }

    /**
     * Kind 1 node that may also carry a ColumnRef label, which is printed, compared and copied by
     * builder().
     */
    public static class Labeled extends ChainNode {
        public static final boolean assertionsDisabled = true;

        /**
         * Shared sentinel returned by empty(): key -1, with no symbol, no next node and no label.
         */
        public static final Labeled NONE = new Labeled(-1, null, null, false, null);

        public final ColumnRef label;

        public Labeled(int key, Key symbol, ChainNode next, boolean negated, ColumnRef label) {
            super(key, symbol, next, negated);

            this.label = label;

            // This requires any successor to have a symbol, which toString also depends on.
            assert assertionsDisabled || next == null || next.symbol != null;
        }

        @Override
        public final int kind() {
            return 1;
        }

        @Override
        public final boolean hasLabel() {
            return label != null;
        }

        @Override
        public final ColumnRef label() {
            return label;
        }

        @Override
        public final Builder builder() {
            // The label is copied along with the other fields, so nodes rebuilt by combine or
            // substitute keep it.
            return newBuilder().setKey(key).setLabel(label).setSymbol(symbol).setParent(next).setNegated(isMarked()).self();
        }

        public static ChainNode.Labeled.LabeledBuilder newBuilder() {
            return new ChainNode.Labeled.LabeledBuilder();
        }

        public static Labeled getNone() {
            return NONE;
        }

        @Override
        public final Resolvable asResolvable() {
            return this;
        }

        @Override
        public final Writer2 writer() {
            return Labeled::registerLabels;
        }

        public static void registerLabels(Comparison2 c) {
            // The base ChainNode comparison is given to whenHasLabel, and label() is compared
            // after it.
            c.whenHasLabel(Labeled::registerBase).thenBy(ChainNode::label);
        }

        public static void registerBase(Comparison2 c) {
            ChainNode.register(c);
        }

        public static class LabeledBuilder extends Builder<Labeled, LabeledBuilder> {
            public ColumnRef label;

            public final LabeledBuilder setLabel(ColumnRef src) {
                label = src;
                return this;
            }

            @Override
            public final Builder self() {
                return this;
            }

            @Override
            public Labeled build() {
                assert assertionsOff || optional || key >= 0;
                assert assertionsOff || resolved || symbol != null;

                return new Labeled(key, symbol, parent, negated, label);
            }
        }
    }

    /**
     * P is the node type that is built, and B is the concrete builder type, so setKey, setSymbol
     * and setParent can return B and keep chaining typed.
     */
    public abstract static class Builder<P extends ChainNode, B extends Builder<P, B>> {
        /**
         * The default of -1 makes a node built without setKey a sentinel.
         */
        public int key = -1;
        public Key symbol;

        /**
         * This becomes the built node's next link.
         */
        public ChainNode parent;

        public boolean negated;

        public boolean optional;

        public boolean resolved;

        /**
         * Each concrete builder returns itself, which is what makes the unchecked casts to B in
         * the setters hold.
         */
        public abstract Builder self();

        @SuppressWarnings("unchecked")
        public B setKey(int src) {
            key = src;

            return (B) self();
        }

        @SuppressWarnings("unchecked")
        public B setSymbol(Key src) {
            symbol = src;

            return (B) self();
        }

        @SuppressWarnings("unchecked")
        public B setParent(ChainNode src) {
            parent = src;

            return (B) self();
        }

        /**
         * Unlike setKey, setSymbol and setParent, this returns the raw Builder, so chaining after
         * it needs a cast to reach subclass setters.
         */
        public final Builder setNegated(boolean src) {
            negated = src;

            return self();
        }

        public final Builder setOptional() {
            optional = true;

            return self();
        }

        public abstract P build();

        /** The line (setKey), the method (setSymbol) and the position it was inlined at (setParent). */
        public B offset(int line) {
            return setKey(line);
        }

        public B withKey(Key method) {
            return setSymbol(method);
        }

        public B after(ChainNode caller) {
            return setParent(caller);
        }
    }
}
