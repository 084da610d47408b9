/*
 * A base for function-metadata visitors, made either alone or chained to a parent visitor.
 */
package app.collect;

/**
 * Visitor of a function's metadata that a declaration container hands out.
 */
public abstract class LocalDescriptor extends ElementVisitor {
    public LocalDescriptor() {
        super();
    }

    public LocalDescriptor(ElementVisitor parent) {
        super(parent);
    }
}
