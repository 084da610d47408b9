/*
 * Pairs a method type with a name as an AbstractSignature; both public final fields are stored as
 * given, and the two overrides just return them.
 */
package analysis.resolve;

/**
 * The signature of a method: its name and method type.
 */
public final class ElementKey extends AbstractSignature {
    public final Namespace method;
    public final ColumnRef name;

    public ElementKey(Namespace method, ColumnRef name) {
        this.method = method;
        this.name = name;
    }

    @Override
    public ColumnRef getName() {
        return name;
    }

    @Override
    public Namespace getMethod() {
        return method;
    }
}
