/*
 * Gives every node an optional tag and defaults that subclasses override. The part accessors,
 * withTag and withDescriptor refuse with a ValidationException, and the predicate and group views
 * answer null or false. accept hands the node to the visitor. Two groups of public fields, one
 * read by lowering and one by SwapChecker, are set by analyses and read back through getters with
 * no checks. ofTag and ofMember build NamedItem nodes for names used in reflective calls.
 */
package app.collect;

import analysis.resolve.Tag;

/**
 * A node of a structure of linked nodes, of a type when it has one; a predicate node reports
 * itself as one.
 */
public abstract class Node {
    public final Tag tag;

    public Node() {
        this(null);
    }

    public Node(Tag tag) {
        this.tag = tag;
    }

    /** The node of no type and no parts: the one a lookup that finds nothing gives. */
    public static Node empty() {
        return NullNode.EMPTY;
    }

    public PredicateNode asPredicate() {
        return null;
    }

    public boolean isPredicate() {
        return false;
    }

    /** The node's parts; a node that has none refuses to give them. */
    public Node head() {
        // Throwing rather than returning null makes a request for a leaf's parts fail at once.
        throw new ValidationException("no parts: " + this);
    }

    public Node tail() {
        throw new ValidationException("no parts: " + this);
    }

    public Node first() {
        throw new ValidationException("no parts: " + this);
    }

    public Node last() {
        throw new ValidationException("no parts: " + this);
    }

    /** The node with another type, which a node without one refuses. */
    public Node withTag(Tag tag) {
        throw new ValidationException("no type: " + this);
    }

    public Node withDescriptor(analysis.resolve.Descriptor2 descriptor) {
        throw new ValidationException("no member: " + this);
    }

    /** What the visitor makes of the node. */
    public Node accept(NodeVisitor visitor) {
        // Passes the node itself to visitor.visit and returns whatever node comes back, which may
        // be a different one.
        return visitor.visit(this);
    }

    /** True when the node stands for values that may be null. */
    public boolean nullable() {
        // The default is false; only a subclass that overrides this admits null.
        return false;
    }

    public EntryGroup asGroup() {
        return null;
    }

    /** True when a node linked before this one passes the test; a node without links has none. */
    public boolean anyPredecessor(java.util.function.Predicate<Node> test) {
        // A node without links has nothing to test, so the predicate is never called.
        return false;
    }

    /** A node of the class (null when none could be named), as a reflective call names it. */
    public static Node ofTag(Tag type) {
        // The tag serves both as the holder and as the named item, so the node prints as the tag.
        return new NamedItem(type, type);
    }

    /** A node of the field or method, as a reflective call names it; null when there is none. */
    public static Node ofMember(analysis.resolve.WrapperBase member) {
        // A non-null member is filed under its own getTag(), so the node's holder is the member's
        // class.
        return member == null ? null : new NamedItem(member.getTag(), member);
    }


    // The node as a lowering reads it (CodeLowerer, ValueResolver): plain parts an analysis sets.
    public Tag ownerKey;
    public app.binding.SymbolTable.SymbolKey symbolKey;
    public analysis.resolve.Namespace typeKey, namespace;
    public analysis.resolve.ColumnRef target;
    public Object body;
    public analysis.resolve.Key key;
    /**
     * This field is separate from the tail() method: tail() still throws unless a subclass
     * overrides it, while getTail reads this field.
     */
    public Node tail;

    /**
     * The getters return the fields as set, and null for any field an analysis never set.
     */
    public Tag getOwnerKey() {
        return ownerKey;
    }

    public app.binding.SymbolTable.SymbolKey getSymbolKey() {
        return symbolKey;
    }

    public analysis.resolve.Namespace getTypeKey() {
        return typeKey;
    }

    public analysis.resolve.Namespace getNamespace() {
        return namespace;
    }

    public analysis.resolve.ColumnRef getTarget() {
        return target;
    }

    public Object getBody() {
        return body;
    }

    public analysis.resolve.Key getKey() {
        return key;
    }

    public Node getTail() {
        return tail;
    }


    // The node as SwapChecker reads it: a statement's parts, its slots and, for a compound node,
    // the metadata that lists its elements.
    public final java.util.List<Node> parts = new java.util.ArrayList<>();
    /**
     * These lists start empty and, being final, are never replaced, only filled.
     */
    public final java.util.List<StatementSlot> slots = new java.util.ArrayList<>();
    public boolean compound;
    public final java.util.List<Object> metadata = new java.util.ArrayList<>();

    public final Node getFirst() {
        // Throws IndexOutOfBoundsException when the node has no parts.
        return parts.get(0);
    }

    /** The part at the index: 1 for the second. */
    public final Node getSecond(int index) {
        return parts.get(index);
    }

    public final StatementSlot getSlot() {
        // Gives the first slot and throws in the same way as getFirst when there are no slots.
        return slots.get(0);
    }

    public final StatementSlot getSlot(int index) {
        return slots.get(index);
    }

    public final boolean isCompound() {
        return compound;
    }

    public final Metadata getMetadata() {
        // Wraps the live list rather than a copy, so Metadata.remove changes this node's metadata;
        // each call makes a new wrapper over the same list.
        return new Metadata(metadata);
    }

    /** A compound node's metadata: the elements it lists. */
    public static final class Metadata {
        private final java.util.List<Object> elements;

        Metadata(java.util.List<Object> elements) {
            this.elements = elements;
        }

        public java.util.List<Object> getElements() {
            return elements;
        }

        public void remove(Object element) {
            // Removes only the first element that equals the argument and does nothing when there
            // is none.
            elements.remove(element);
        }
    }
}
