/*
 * Pairs an index with a verification type and caches the type's category and tag at construction.
 * Indices created through of are shifted by DOUBLE_INDEX, so toString can tell them apart and
 * unwrapIndex can recover the original value.
 */
package app.collect;

import analysis.resolve.Tag;

public final class IndexedEntry2 {
    // Indices from this offset on print with an "s" prefix.
    private static final int DOUBLE_INDEX = 100_000;

    public final VerificationType value;
    public final int index;
    public final Tag owner;
    public final Category kind;

    /**
     * The third argument is ignored.
     */
    public IndexedEntry2(int pindex, VerificationType value, int i) {
        this(pindex, value);
    }

    public IndexedEntry2(int pindex, VerificationType value) {
        this.index = pindex;
        this.value = value;
        this.kind = value.getCategory();
        this.owner = value.getTag();
    }

    public static VerificationType valueOf(IndexedEntry2 e) {
        return e.value;
    }

    public static IndexedEntry2 of(int index, VerificationType value) {
        // For example, of(3, v) stores index 100003, which prints as s3=v and unwraps back to 3.
        return new IndexedEntry2(index + DOUBLE_INDEX, value);
    }

    public static int unwrapIndex(int pindex) {
        // Precondition: the index must already be shifted. A smaller one fails the assertion when
        // assertions are on, and otherwise gives a negative result.
        assert pindex >= DOUBLE_INDEX;

        return pindex - DOUBLE_INDEX;
    }

    public final boolean isLiteral() {
        return value instanceof ObjectVerificationType;
    }

    @Override
    public final String toString() {
        return index < DOUBLE_INDEX ? index + "=" + value :
                StringBuf.newBuilder("s").append(index - DOUBLE_INDEX).append("=").append(value).toString();
    }
}
