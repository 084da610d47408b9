package app.collect;

/** What a resolver (AbstractResolver) collects an instruction's rewriting with; no file reads one. */
public interface Mapping {
}
