package app.collect;

/** The options a resolver (AbstractResolver) collects an instruction's rewriting with; no file reads them. */
public interface ResolveOptions {
}
