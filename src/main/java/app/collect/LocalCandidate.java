package app.collect;

/** An abstract value known only within the method that makes it (ValueCache). */
public abstract class LocalCandidate extends Candidate {
}
