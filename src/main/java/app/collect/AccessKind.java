/*
 * Encodes yes, no and unknown; of never yields SECOND, so unknown only arises where code chooses
 * it directly.
 */
package app.collect;

/**
 * A three-valued answer: FIRST (yes), NONE (no) or SECOND (not known). Number values answer
 * with it whether they lie among given indices; a NullabilityPair holds two of them.
 */
public enum AccessKind {
    FIRST, SECOND, NONE;

    public static AccessKind of(boolean value) {
        return value ? FIRST : NONE;
    }

    /** True for the answer yes. */
    public boolean hasLeft() {
        return this == FIRST;
    }

    /** True when the answer is known, yes or no. */
    public boolean hasChildren() {
        // True for FIRST and NONE, and false only for SECOND.
        return this != SECOND;
    }
}
