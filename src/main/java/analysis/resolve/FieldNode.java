/*
 * Wraps one field reference in a public final field, stored as given.
 */
package analysis.resolve;

/** The fields that a reference names, as a lookup builds them (HandleFlowAnalyzer). */
public final class FieldNode {
    public final Descriptor2 field;

    public FieldNode(Descriptor2 field) {
        this.field = field;
    }
}
