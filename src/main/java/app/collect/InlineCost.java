package app.collect;

/** What inlining may cost under a rule. */
public final class InlineCost {
}
