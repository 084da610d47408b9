package analysis.resolve;

/**
 * State that an ordering of instructions (compareSlots) carries along; instructions pass it on.
 */
public interface Scratch {
}
