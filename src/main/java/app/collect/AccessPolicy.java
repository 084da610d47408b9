package app.collect;

/**
 * What a rewriting of calls goes by (MethodInliner2, StackFrames, DependencyTracker2,
 * CachingEvaluator). Each part is a plain field that the program sets when it makes the policy.
 */
public final class AccessPolicy {
    /** What the second argument of a matched call may be known as. */
    public Candidate canonicalSet = Candidates.none();
    public Candidate restricted;
}
