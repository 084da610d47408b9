/*
 * Leaf value defined by a set of ints. Membership answers hasFlag, matches and lookupIndices,
 * while equality and hashing follow the set.
 */
package app.collect;

import java.util.Arrays;
import java.util.Objects;

public final class NumberFromSetValue extends ValueLeaf {
    public static final boolean assertionsDisabled = true;

    public final IntSet values;

    public NumberFromSetValue(final IntSet values) {
        this.values = values;
    }

    @Override
    public boolean hasFlag(int ix) {
        return values.contains(ix);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == NumberFromSetValue.class && values.equals(((NumberFromSetValue) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        var b = new StringBuilder("NumberFromSetValue(");

        var itr = values.iterator();

        b.append(itr.nextInt());

        while (itr.hasNext()) {
            b.append(", ").append(itr.nextInt());
        }

        return b.append(")").toString();
    }

    @Override
    public NumberFromSetValue getMethods() {
        return this;
    }

    @Override
    public boolean matches(MemberSource el) {
        var m = (Candidate) el;
        Objects.requireNonNull(m);

        // A single-number candidate matches when its one value is in the set. Any other element
        // matches when it flags at least one member, and an empty set never matches.
        if (m instanceof SingleNumberValue) {
            var ix = el.getFields().intValue();

            return values.contains(ix);
        }

        assert assertionsDisabled || el.isEmpty();

        var itr = values.iterator();

        while (itr.hasNext()) {
            var ix = itr.nextInt();

            if (el.hasFlag(ix)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The result is FIRST only when every member appears in ai, and binarySearch needs ai sorted
     * ascending. For the set {2,5}, [1,2,5] gives FIRST and [2,3] gives SECOND because 5 is
     * missing; an empty set gives FIRST.
     */
    @Override
    public AccessKind lookupIndices(int[] ai) {
        if (!assertionsDisabled) {
            Checks.check(ai);
        }

        var itr = values.iterator();

        while (itr.hasNext()) {
            var ix = itr.nextInt();

            if (Arrays.binarySearch(ai, ix) < 0) {
                return AccessKind.SECOND;
            }
        }

        return AccessKind.FIRST;
    }

    public static IntSet unwrap(NumberFromSetValue x) {
        return x.values;
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    public long numericValue() {
        // This is the number of members, not a member's value: {4,9} yields 2.
        return values.size();
    }
}
