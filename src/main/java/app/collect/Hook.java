/*
 * Runs a named step over a Program, reporting through the given Listener.
 */
package app.collect;

/** Work that runs over the program being built, under its name (Retargeter). */
public interface Hook {
    void apply(Program program, Listener listener);

    String name();
}
