package analysis.resolve;

/**
 * A class from the class path: seen by the program, not rewritten and not part of the output.
 */
public class TypeMember extends Frame {

    public TypeMember(Tag type, AccessFlags flags, Tag superType, TagList interfaces, Link[] fields,
            Element[] directMethods, Element[] virtualMethods) {
        super(type, flags, superType, interfaces, fields, directMethods, virtualMethods);
    }

    @Override
    public final boolean isMember() {
        return true;
    }
}
