/*
 * A shared instance that checks ValueHolder first, then VariantValueHolder. Any other subtype
 * falls back to its class's simple name.
 */
package format;

import valuetypes.RankedValue;
import valuetypes.ValueHolder;
import valuetypes.VariantValueHolder;

/** The text of ranked values: the value held, or the kind's name for a value that holds none. */
public final class ValueFormatter {
    public static final ValueFormatter INSTANCE = new ValueFormatter();

    private ValueFormatter() {
    }

    public String format(RankedValue value) {
        if (value instanceof ValueHolder) {
            // String.valueOf turns a held null into "null".
            return String.valueOf(((ValueHolder) value).getValue());
        }
        if (value instanceof VariantValueHolder) {
            return String.valueOf(((VariantValueHolder) value).getValue());
        }
        // For example, a value of class Missing formats as "Missing".
        return value.getClass().getSimpleName();
    }
}
