/*
 * Answers two questions about classes: evaluate tests a pattern against a term's access flags, and
 * lookup tells how widely a class may be named, using the ClassContext the Evaluator was made
 * with.
 */
package app.collect;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Frame;
import analysis.resolve.Tag;
import app.access.Accessibility;
import app.binding.Pattern2;

/**
 * Decides whether a class belongs to a part of the program: its term, its access flags, must
 * match the pattern.
 */
public class Evaluator {
    /** The program whose classes lookup answers for (app.resolve.MethodResolver); null when made without. */
    public final ClassContext context;

    public Evaluator() {
        this(null);
    }

    public Evaluator(ClassContext context) {
        this.context = context;
    }

    public Match evaluate(Pattern2 pattern, Object term) {
        // The term must be an AccessFlags, or the cast throws ClassCastException.
        return pattern.matches((AccessFlags) term) ? Match.MATCH : Match.NO_MATCH;
    }

    public enum Match {
        MATCH, NO_MATCH;

        public boolean isMatch() {
            return this == MATCH;
        }
    }

    /**
     * Who may name the class: PUBLIC for a public class, else its package's accessibility; a
     * class that the program does not define counts as its package's. The pattern of the
     * classes that the compiler made is passed along and does not change the answer.
     */
    public Accessibility lookup(Pattern2 pattern, Tag type) {
        // Needs the ClassContext passed at construction.
        Frame frame = context.lookupFrame(type);
        // Example: a public class gives PUBLIC; a class that is not public, or one lookupFrame
        // does not find, gives the accessibility of its package name.
        return frame != null && frame.flags.isPublic() ? Accessibility.PUBLIC : Accessibility.ofPackage(type.getPackageName());
    }
}
