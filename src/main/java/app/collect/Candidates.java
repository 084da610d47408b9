/*
 * Two shared singletons: NONE absorbs every join, and EMPTY yields the other side. A join started
 * from empty() therefore becomes the first real value it meets.
 */
package app.collect;

/** The abstract values that know nothing (none) and that no value has reached yet (empty). */
public final class Candidates {
    private static final Candidate NONE = new Candidate() {
        @Override
        public boolean isUnknown() {
            return true;
        }

        @Override
        public Candidate join(Candidate other) {
            // Once unknown, always unknown: joining anything gives this.
            return this;
        }

        @Override
        public String toString() {
            return "UnknownValue";
        }
    };

    private static final Candidate EMPTY = new Candidate() {
        @Override
        public boolean isUnset() {
            return true;
        }

        @Override
        public Candidate join(Candidate other) {
            // The identity of join: empty joined with 3 gives 3.
            return other;
        }

        @Override
        public String toString() {
            return "BottomValue";
        }
    };

    private Candidates() {
    }

    public static Candidate empty() {
        return EMPTY;
    }

    public static Candidate none() {
        return NONE;
    }
}
