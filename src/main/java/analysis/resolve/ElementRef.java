package analysis.resolve;

/**
 * The graph lens under which NegateOperation is written; a negation reads nothing from it.
 */
public interface ElementRef {
}
