/*
 * Declares fourteen shared SimpleOutcome constants, each made once with its lowercase label, so
 * every part of the analysis holds the same instances. Outcome itself is abstract and has no
 * members other than these constants.
 */
package app.collect;

/** How a use of a value stands to the class the value is of (HandleFlowAnalyzer). */
public abstract class Outcome {
    /**
     * The string passed to each constant is its label, the same word as the constant's name in
     * lowercase; all fourteen are created once, when Outcome is first initialized, and never
     * replaced.
     */
    public static final SimpleOutcome KEEP = new SimpleOutcome("keep");
    public static final SimpleOutcome UNRESOLVED = new SimpleOutcome("unresolved");
    public static final SimpleOutcome MISMATCH = new SimpleOutcome("mismatch");
    public static final SimpleOutcome SKIPPED = new SimpleOutcome("skipped");
    public static final SimpleOutcome MISSING = new SimpleOutcome("missing");
    public static final SimpleOutcome DEFER = new SimpleOutcome("defer");
    public static final SimpleOutcome OPAQUE = new SimpleOutcome("opaque");
    public static final SimpleOutcome STORED = new SimpleOutcome("stored");
    public static final SimpleOutcome INCOMPATIBLE = new SimpleOutcome("incompatible");
    public static final SimpleOutcome COMPARED = new SimpleOutcome("compared");
    public static final SimpleOutcome RETURNED = new SimpleOutcome("returned");
    public static final SimpleOutcome UNHANDLED = new SimpleOutcome("unhandled");
    public static final SimpleOutcome MERGED = new SimpleOutcome("merged");
    /** The value is the receiver of a constructor. */
    public static final SimpleOutcome found = new SimpleOutcome("found");
}
