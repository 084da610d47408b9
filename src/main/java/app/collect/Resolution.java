package app.collect;

/** What a resolver (AbstractResolver) selects or resolves for an instruction, as ResolvedPair keeps it. */
public class Resolution {
}
