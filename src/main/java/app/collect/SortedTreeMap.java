/*
 * A TreeMap of signatures ordered by getName, then getMethod; TreeMap tells keys apart only by
 * this comparator, so two signatures with equal name and method are one key.
 */
package app.collect;

import java.util.Comparator;
import java.util.TreeMap;

import analysis.resolve.AbstractSignature;

/** Members by signature, in the order of their names and then their method types. */
public final class SortedTreeMap extends TreeMap<AbstractSignature, Object> {
    private static final Comparator<AbstractSignature> ORDER =
            Comparator.comparing(AbstractSignature::getName).thenComparing(AbstractSignature::getMethod);

    public SortedTreeMap() {
        super(ORDER);
    }
}
