/*
 * Pairs an operation constant with a CfType so the pair can be used as a hash key.
 */
package app.collect;

/** An operation with the type it works on, as a map key: and of ints differs from and of longs. */
public final class OperationKey {
    public final Enum operation;
    public final CfType type;

    public OperationKey(Enum operation, CfType type) {
        this.operation = operation;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        // Compares both parts by identity: an enum constant is unique, and type must be the very
        // same CfType object, not merely an equal one.
        return other instanceof OperationKey && ((OperationKey) other).operation == operation
                && ((OperationKey) other).type == type;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both parts, so neither may be null.
        return operation.hashCode() * 31 + type.hashCode();
    }

    @Override
    public String toString() {
        return operation + "-" + type;
    }
}
