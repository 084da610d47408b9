package analysis.resolve;

/**
 * A program class: one that is read from the input and may be rewritten.
 */
public class ElementInfo extends Frame {

    public ElementInfo(Tag type, AccessFlags flags, Tag superType, TagList interfaces, Link[] fields,
            Element[] directMethods, Element[] virtualMethods) {
        super(type, flags, superType, interfaces, fields, directMethods, virtualMethods);
    }

    /** The frame as a program class, or null if it is another kind (or null). */
    public static ElementInfo of(Frame frame) {
        return frame instanceof ElementInfo ? (ElementInfo) frame : null;
    }

    @Override
    public final boolean isProgram() {
        return true;
    }
}
