package analysis.resolve;

/**
 * A library class: provided by the platform at run time.
 */
public class Tail extends Frame {

    public Tail(Tag type, AccessFlags flags, Tag superType, TagList interfaces, Link[] fields,
            Element[] directMethods, Element[] virtualMethods) {
        super(type, flags, superType, interfaces, fields, directMethods, virtualMethods);
    }

    @Override
    public final boolean isTail() {
        return true;
    }

    @Override
    public final Tail asTail() {
        return this;
    }
}
