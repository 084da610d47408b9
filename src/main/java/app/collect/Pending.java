/*
 * Declares the two calls of deferred work: prepare, which readies it, and outputs, which returns
 * what it produced.
 */
package app.collect;

/** Work left for after a round: it is prepared, then hands on its outputs. */
public interface Pending {
    void prepare();

    Outputs outputs();
}
