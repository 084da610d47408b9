/*
 * Base value type defaulting to narrow width and to no reference or literal view; NONE marks a
 * missing entry.
 */
package app.model3;

public abstract class Value {
    public boolean isWide() {
        return false;
    }

    public ReferenceValue asReference() {
        return null;
    }

    public LiteralValue asLiteral() {
        return null;
    }

    public static final Value NONE = new EmptyValue();
}
