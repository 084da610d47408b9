/*
 * Pairs a class's info with one of its method elements. The many accessors are aliases that return
 * that info, its type, the element or the element's key, so code reading it under any name sees
 * the same objects. Two mutable slots, the inlining depth and a walker callback, are written by
 * callers and never reset here.
 */
package analysis.resolve;

/**
 * A method of a program class that is being processed, with that class.
 */
public class Context2 extends ExpressionBuilder {
    public final ElementInfo info;
    public final Element element;

    public Context2(ElementInfo info, Element element) {
        super(info, element);
        this.info = info;
        this.element = element;
    }

    /**
     * Like the other info accessors it returns a final field, so the answer never changes over the
     * object's life.
     */
    public final ElementInfo info() {
        return info;
    }

    public final ElementInfo getLookup() {
        return info;
    }

    public final ElementInfo frame() {
        return info;
    }

    public final Element getElement() {
        return element;
    }

    public final Element element() {
        return element;
    }

    public final ElementInfo getFrame() {
        return info;
    }

    /**
     * Read from the method's key on each call rather than stored here, so it follows whatever
     * return type that key reports.
     */
    public final Tag returnTag() {
        return element.key.getReturnType();
    }

    /** The class the method is, or is to be, added to. */
    public final ElementInfo key() {
        return info;
    }

    /** The reference of the method. */
    public final Key slot() {
        return element.key;
    }

    @Override
    public final Key getKey() {
        return element.key;
    }

    /** The method that code of this context came from. */
    public final Key origin() {
        return element.key;
    }

    public final Key getRoot() {
        return element.key;
    }

    /** The type of the class. */
    public final Tag getOwner() {
        return info.type;
    }

    /** The caller's class, to which access is checked (app.resolve.MethodResolver). */
    public final Tag getAltTag() {
        return info.type;
    }

    /** The method, as the context in which a rewriting looks up the references it uses. */
    public final Key getScope() {
        return element.key;
    }

    public final Tag tag() {
        return info.type;
    }

    public final String getClassName() {
        return info.type.getName();
    }

    /** The name of the method. */
    public final ColumnRef getName() {
        return element.key.name;
    }

    /** Hands on each method that the body of this method calls (DependencyTracker). */
    public final void forEachDependent(java.util.function.Consumer<Key> consumer) {
        // Hands on the calls in the order getCalls gives them; a method that getCalls lists twice
        // is handed on twice.
        for (Key call : element.getCalls()) {
            consumer.accept(call);
        }
    }

    @Override
    public String toString() {
        return element.toString();
    }

    /** The method definition whose code is compiled. */
    /** How deep in inlining the method stands: 0 for a method of the program (BindingContext). */
    public int depth;

    /**
     * Gives the field as last written; a new context starts at 0 and nothing in this class changes
     * it.
     */
    public final int depth() {
        return depth;
    }

    /** What walks the method's code while it is scanned (ScanState's Worker); null when nothing does. */
    public Object callback;

    /**
     * Replaces any earlier callback; passing null records that nothing walks the method's code.
     */
    public final void attach(Object callback) {
        this.callback = callback;
    }

    /** The method, whose code SectionWriter measures. */
    public final Element node() {
        return element;
    }

    public final Element scope() {
        return element;
    }

    /** The class of the method, whose own definitions a resolution prefers (Invocation). */
    public final ElementInfo getSelf() {
        return info;
    }


    /** The reference of the method, which an access policy is asked about (DependencyTracker2). */
    public final Key getDescriptor() {
        return element.key;
    }

    /** The kind of the method: its return type, as Key.getKind gives it. */
    public final Tag getKind() {
        // Unlike the neighbouring accessors it goes through element.getKey() rather than the key
        // field, so it reflects that method's answer.
        return element.getKey().getKind();
    }
}
