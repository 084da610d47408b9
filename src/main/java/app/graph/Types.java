package app.graph;

/**
 * The types that a run's options let through: a context made for a part of the program filters
 * the types its signatures name (Tag) with its parent's (BatchDispatcher).
 */
public interface Types<T> {
    boolean matches(T type);

    /** The tally that a Bundle2 carries; no file reads one. */
    interface Tally {
    }
}
