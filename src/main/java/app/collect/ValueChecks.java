/*
 * Recognizes, from the instruction that defines a value, the two String calls a string switch is
 * built from: hashCode and equals.
 */
package app.collect;

import analysis.resolve.Descriptor;
import analysis.resolve.Key;

/** Tests on the values that the switch patterns are made of. */
public final class ValueChecks {
    private ValueChecks() {
    }

    /** True when the value is the hash code of a string: what a call of String.hashCode gives. */
    public static boolean matches(Block value, Descriptor types) {
        if (value == null || value.instruction == null || value.instruction.asInvoke() == null) {
            return false;
        }
        Key method = value.instruction.asInvoke().getCallee();
        // The holder is compared with == against types.stringTag, so the check relies on one tag
        // object per type.
        return method != null && method.getHolder() == types.stringTag && method.getArity() == 0
                && method.getName().toString().equals("hashCode");
    }

    /** True when the value is what a call of equals on the string gives. */
    static boolean isEquals(Block value, Block string, Descriptor types) {
        Invoke call = value == null || value.instruction == null ? null : value.instruction.asInvoke();
        // The call needs exactly two arguments, and its receiver must be the very block passed as
        // string; a null value or a value with no instruction gives false.
        return call != null && call.getCallee() != null && call.getCallee().getHolder() == types.stringTag
                && call.getCallee().getName().toString().equals("equals") && call.getArgs().size() == 2
                && call.getReceiver() == string;
    }
}
