package app.collect;

import analysis.resolve.AccessFlags;
import app.binding.Pattern2;

/**
 * Decides whether a class belongs to a part of the program: its term, its access flags, must
 * match the pattern.
 */
public class Evaluator {
    public Match evaluate(Pattern2 pattern, Object term) {
        return pattern.matches((AccessFlags) term) ? Match.MATCH : Match.NO_MATCH;
    }

    public enum Match {
        MATCH, NO_MATCH;

        public boolean isMatch() {
            return this == MATCH;
        }
    }
}
