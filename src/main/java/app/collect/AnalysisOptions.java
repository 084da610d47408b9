package app.collect;

/**
 * How the indexed items of one dex file are laid out: kept with the Analysis that ResolverContext
 * makes of them.
 */
public final class AnalysisOptions {
}
