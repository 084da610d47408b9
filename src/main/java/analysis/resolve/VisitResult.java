package analysis.resolve;

/** What a visitor's visit of a method reference gives back to it (WrappedValueExpr). */
public final class VisitResult {
}
