package app.collect;

/** The abstract value that knows nothing. */
public final class Candidates {
    private static final Candidate NONE = new Candidate() {
        @Override
        public boolean isUnknown() {
            return true;
        }

        @Override
        public Candidate join(Candidate other) {
            return this;
        }

        @Override
        public String toString() {
            return "UnknownValue";
        }
    };

    private Candidates() {
    }

    public static Candidate none() {
        return NONE;
    }
}
