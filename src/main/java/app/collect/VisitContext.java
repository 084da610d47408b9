package app.collect;

/**
 * State that an ordering of instructions (visit) carries along; instructions pass it on.
 */
public interface VisitContext {
}
