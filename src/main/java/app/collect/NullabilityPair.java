/*
 * Holds two AccessKind positions and merges another pair into one of them at a time. restrict
 * picks the first position when the other pair's first kind has children, and the second position
 * otherwise. It sets that position to FIRST if either side has a left, else to NONE, and reports
 * whether the position changed while the untouched position has a left.
 */
package app.collect;

public final class NullabilityPair {

    // the consistency checks below are switched off
    private static final boolean ASSERTIONS_OFF = true;

    public static final NullabilityPair BOTH;
    public static final NullabilityPair FIRST_NEUTRAL;
    public static final NullabilityPair SECOND_NEUTRAL;
    public static final NullabilityPair NEUTRAL;

    static {
        AccessKind left = AccessKind.FIRST;
        AccessKind right = AccessKind.SECOND;
        BOTH = new NullabilityPair(left, right);
        FIRST_NEUTRAL = new NullabilityPair(AccessKind.NONE, right);
        SECOND_NEUTRAL = new NullabilityPair(right, left);
        NEUTRAL = new NullabilityPair(right, AccessKind.NONE);
    }
    public AccessKind first;
    public AccessKind second;

    public NullabilityPair(AccessKind first, AccessKind second) {
        this.first = first;
        this.second = second;
        if (!ASSERTIONS_OFF && isSettled()) {
            throw new AssertionError();
        }
    }

    public final boolean isAlwaysTrue() {
        if (!ASSERTIONS_OFF && !isSettled()) {
            throw new AssertionError();
        }
        return first.hasLeft() && second.hasLeft();
    }

    public final boolean isSettled() {
        return first.hasChildren() && second.hasChildren();
    }

    public final boolean restrict(NullabilityPair a) {
        if (!ASSERTIONS_OFF && !a.first.hasChildren() && !a.second.hasChildren()) {
            throw new AssertionError();
        }
        if (!ASSERTIONS_OFF && a.isSettled()) {
            throw new AssertionError();
        }

        if (a.first.hasChildren()) {
            AccessKind pos1 = first;
            AccessKind pos2 = a.first;

            if (!ASSERTIONS_OFF && !pos1.hasChildren() && !pos2.hasChildren()) {
                throw new AssertionError();
            }

            first = pos1.hasLeft() || pos2.hasLeft() ? AccessKind.FIRST : AccessKind.NONE;
            // For example, if first was NONE and a.first has a left, first becomes FIRST, and true
            // is returned if second has a left; a first that is left as it was returns false.
            return second.hasLeft() && first != pos1;
        } else {
            AccessKind pos1 = second;
            AccessKind pos2 = a.second;

            if (!ASSERTIONS_OFF && !pos1.hasChildren() && !pos2.hasChildren()) {
                throw new AssertionError();
            }

            // Mirror of the branch above with the roles of first and second swapped.
            second = pos1.hasLeft() || pos2.hasLeft() ? AccessKind.FIRST : AccessKind.NONE;
            return first.hasLeft() && second != pos1;
        }
    }
}
