package analysis.resolve;

/**
 * State that an ordering of instructions (compareWith) carries along; instructions pass it on.
 */
public interface Bindings {
}
