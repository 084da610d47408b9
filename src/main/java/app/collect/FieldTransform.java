/*
 * Groups classes by a key the subclass computes: apply(PageList) asks apply(ElementInfo) for each
 * member's key, puts members with equal keys into one new PageList, and keeps the groups in the
 * order their keys were first seen.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import analysis.resolve.ElementInfo;

/**
 * A merge rule that keeps together only classes that give the same key: the classes of a group
 * are split by their keys, in the order the keys were first seen.
 */
public abstract class FieldTransform extends ClassMergePolicy {
    public abstract Object apply(ElementInfo type);

    public abstract String describe();

    @Override
    public final String getName() {
        return describe();
    }

    @Override
    public final Collection<PageList> apply(PageList group) {
        Map<Object, PageList> groups = new LinkedHashMap<>();
        for (Object type : group) {
            // Keys are matched by equals and hashCode. For members t1, t2, t3 with keys A, B, A
            // the result is [t1, t3] then [t2]. Every member must be an ElementInfo or the cast
            // throws.
            groups.computeIfAbsent(apply((ElementInfo) type), key -> new PageList()).addPage((ElementInfo) type);
        }
        return new ArrayList<>(groups.values());
    }
}
