package analysis.resolve;

/**
 * State that an ordering of instructions (matchWith) carries along; instructions pass it on.
 */
public interface ResolveCache {
}
