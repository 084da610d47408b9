/*
 * Gives an order over numbers, keys, descriptors and arbitrary values. Arbitrary values are
 * compared recursively through lists and through the parts that a Resolvable's writer names.
 * compareValues and compareLists call each other, so nested lists and structures are compared
 * element by element, and the first difference decides.
 */
package app.collect;

import java.util.Iterator;
import java.util.List;

import analysis.resolve.Descriptor2;
import analysis.resolve.Key;

/**
 * Orders items for sorting: numbers by value, references by their descriptors, and structured
 * items part by part, by their writers.
 */
public class Config {
    public static final Config DEFAULT = new Config();

    public int compare(int left, int right) {
        return Integer.compare(left, right);
    }

    public int compareInt(int left, int right) {
        return compare(left, right);
    }

    public int compare(Key left, Key right) {
        return left.compareTo(right);
    }

    public int data(Descriptor2 left, Descriptor2 right) {
        return left.compareTo(right);
    }

    /** Null first, then Comparable values by compareTo, structured items part by part. */
    @SuppressWarnings("unchecked")
    public int compareValues(Object left, Object right) {
        // Identical references, including two nulls, are equal before any other test is made.
        if (left == right) {
            return 0;
        }
        if (left == null || right == null) {
            return left == null ? -1 : 1;
        }
        // compareTo is used only when both sides have exactly the same class; an Integer and a
        // Long fall through to the class-name order at the end.
        if (left instanceof Comparable && left.getClass() == right.getClass()) {
            return ((Comparable<Object>) left).compareTo(right);
        }
        if (left instanceof List && right instanceof List) {
            return compareLists((List<?>) left, (List<?>) right);
        }
        if (left instanceof Resolvable && left.getClass() == right.getClass()) {
            // Each item is broken into the parts that its own writer names, and the two lists are
            // then compared.
            return compareLists(Equality.partsOf(left, ((Resolvable) left).writer()),
                    Equality.partsOf(right, ((Resolvable) right).writer()));
        }
        // Values of different classes, and values of one class that fits none of the cases above,
        // are ordered by class name; two such values of the same class compare as 0.
        return left.getClass().getName().compareTo(right.getClass().getName());
    }

    private int compareLists(List<?> left, List<?> right) {
        Iterator<?> i = left.iterator(), j = right.iterator();
        while (i.hasNext() && j.hasNext()) {
            int result = compareValues(i.next(), j.next());
            if (result != 0) {
                return result;
            }
        }
        // After an equal prefix the shorter list comes first. For example, [1, 2] against [1, 2,
        // 3] gives Boolean.compare(false, true), which is -1.
        return Boolean.compare(i.hasNext(), j.hasNext());
    }

    /** Compares the two by the parts that the writer names, part by part. */
    public int evaluateWith(Object left, Object right, Writer2 parts) {
        // Both items are split by the same writer, unlike the Resolvable case, which uses each
        // item's own writer.
        return compareLists(Equality.partsOf(left, parts), Equality.partsOf(right, parts));
    }

    /** The configuration as a handle, which it is for the analysis of handles (HandleFlowAnalyzer). */
    public Handle handle() {
        return (Handle) this;
    }
}
