/*
 * Wraps the descriptor reference of one parameter and prints as whatever that reference prints.
 */
package analysis.resolve;

/** The type of one parameter of a signature, by its descriptor. */
public final class ParameterType {
    public final ColumnRef type;

    public ParameterType(ColumnRef type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type.toString();
    }
}
