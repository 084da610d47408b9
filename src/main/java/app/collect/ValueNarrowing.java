/*
 * Gathers the small types used when field values are narrowed. Propagator hands constraints on,
 * Decision records what was settled for one field, and Index names an argument slot in the
 * constraints. A Decision is read through isIndexed, isFlagged, isDropped and graph, and graph is
 * true only when no index, no candidate and no drop flag is set.
 */
package app.collect;

import analysis.resolve.Descriptor;

/** The parts of the narrowing of field values that ValueCache names after other roles' classes. */
public final class ValueNarrowing {
    private ValueNarrowing() {
    }

    /** Where the constraints come from. */
    public static final class Propagator {
        private Propagator() {
        }

        /** The constraints of the dependencies, or null when none are known. */
        public static Timetable graph(Timetable constraints, Descriptor factory) {
            // Returns the given constraints unchanged and never reads factory, so a null input
            // comes back as null.
            return constraints;
        }
    }

    /** What is decided of a field: an argument's value, a known value, unresolved or dropped. */
    public static final class Decision {
        /**
         * Shared instances for the two states that carry neither index nor candidate: graph() is
         * true only for UNRESOLVED, and isDropped() only for DROPPED.
         */
        public static final Decision UNRESOLVED = new Decision(null, null, false);
        public static final Decision DROPPED = new Decision(null, null, true);

        public final Index index;
        public final Candidate candidate;
        public final boolean dropped;

        public Decision(Index index, Candidate candidate, boolean dropped) {
            this.index = index;
            this.candidate = candidate;
            this.dropped = dropped;
        }

        public boolean isIndexed() {
            // An index, even one with value 0, makes the decision indexed; only a null index does
            // not.
            return index != null;
        }

        public Index entries() {
            return index;
        }

        public boolean isFlagged() {
            return candidate != null;
        }

        public Candidate getCandidate() {
            return candidate;
        }

        /** Neither an argument's value nor a known value, and not dropped. */
        public boolean graph() {
            return index == null && candidate == null && !dropped;
        }

        public boolean isDropped() {
            return dropped;
        }
    }

    /** The position of an argument among the constraints' slots. */
    public static final class Index {
        public final int value;

        public Index(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
