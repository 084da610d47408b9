/*
 * Pairs a member with the answer a lookup gave for it. Both are fixed at construction.
 */
package analysis.resolve;

/** A member and what a lookup answers for it; app.sorted.SortedLookup walks these in key order. */
public final class LookupEntry {
    public final LabeledNode key;
    public final LookupValue value;

    public LookupEntry(LabeledNode key, LookupValue value) {
        this.key = key;
        this.value = value;
    }
}
