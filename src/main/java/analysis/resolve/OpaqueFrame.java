/*
 * A Frame subtype for classes whose code is not visible. It is built from the same parts as Frame
 * and passes them all to Frame unchanged.
 */
package analysis.resolve;

/** A class whose code the analyses cannot see (HandleFlowAnalyzer). */
public class OpaqueFrame extends Frame {
    public OpaqueFrame(Tag type, AccessFlags flags, Tag superType, TagList interfaces, Link[] fields,
            Element[] directMethods, Element[] virtualMethods) {
        super(type, flags, superType, interfaces, fields, directMethods, virtualMethods);
    }
}
