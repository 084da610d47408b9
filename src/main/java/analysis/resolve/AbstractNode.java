/*
 * Declares a visitor base with no behaviour of its own. A subclass fills in thirteen abstract
 * visits, grouped by argument type (Key, Descriptor2, Tag), and reads the node and context that
 * the constructor stores once and never reassigns.
 */
package analysis.resolve;

/**
 * Receives the uses that the body of a method makes, one call per kind of use: method calls by
 * their reference, field reads and writes by theirs, and types.
 */
public abstract class AbstractNode {
    /**
     * The object whose body is visited, kept exactly as the constructor receives it, with no null
     * check.
     */
    public final Object node;
    public final Context2 context;

    public AbstractNode(Object node, Context2 context) {
        this.node = node;
        this.context = context;
    }

    public abstract void visitKeyStatic(Key key);

    public abstract void visitKeyFinally(Key key);

    public abstract void visitKeyIterable(Key key);

    public abstract void visitKeyMap(Key key);

    public abstract void visitKeyBreak(Key key);

    public abstract void visitClassType(Descriptor2 descriptor);

    public abstract void visitDescriptorWhen(Descriptor2 descriptor);

    public abstract void visitDescriptorNode(Descriptor2 descriptor);

    public abstract void visitClassTypeIf(Descriptor2 descriptor);

    public abstract void visitTagNative(Tag tag);

    public abstract void visitTagPlaceholder(Tag tag);

    public abstract void visitTagDo(Tag tag);

    public abstract void visitTagImport(Tag tag);
}
