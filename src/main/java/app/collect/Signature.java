/*
 * Holds the parts of a method descriptor and prints them back in descriptor form. The parameters'
 * string forms are concatenated inside parentheses, followed by the result's.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.ParameterType;

/** A method signature by descriptors: its parameter types and its result type, "(I[J)V". */
public final class Signature {
    public final ColumnRef result;
    public final ParameterType[] parameters;

    public Signature(ColumnRef result, ParameterType[] parameters) {
        this.result = result;
        this.parameters = parameters;
    }

    /**
     * Same as the constructor. The array is kept, not copied, so changes to it show up in
     * toString.
     */
    public static Signature resultType(ColumnRef result, ParameterType[] parameters) {
        return new Signature(result, parameters);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("(");
        for (ParameterType parameter : parameters) {
            text.append(parameter);
        }
        return text.append(')').append(result).toString();
    }
}
