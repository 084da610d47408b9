/*
 * Collects the fields a method's code uses, keeping the order in which each field first appears.
 */
package app.collect;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import analysis.resolve.ClassContext;

/** The fields a method's code accesses, in the order it does. */
public final class FieldResult {
    /**
     * A linked set: a field met again keeps its first position and is not added twice.
     */
    public final Set<Object> fields = new LinkedHashSet<>();

    public static FieldResult ofSlot(ClassContext context, Object field) {
        FieldResult result = new FieldResult();
        result.fields.add(field);
        return result;
    }

    /**
     * A union in list order; for example, results [f, g] and [g, h] give [f, g, h].
     */
    public static FieldResult collect(List<FieldResult> results, ClassContext context) {
        FieldResult all = new FieldResult();
        for (FieldResult result : results) {
            all.fields.addAll(result.fields);
        }
        return all;
    }
}
