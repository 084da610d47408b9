/*
 * Marks a class definition that belongs to the platform. It adds nothing to Frame and passes every
 * part to Frame's constructor unchanged.
 */
package analysis.resolve;

/** A class of the platform whose methods the analyses know (HandleFlowAnalyzer). */
public class BuiltinFrame extends Frame {
    public BuiltinFrame(Tag type, AccessFlags flags, Tag superType, TagList interfaces, Link[] fields,
            Element[] directMethods, Element[] virtualMethods) {
        super(type, flags, superType, interfaces, fields, directMethods, virtualMethods);
    }
}
