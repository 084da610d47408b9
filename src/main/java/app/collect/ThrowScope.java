/*
 * Two choices of how widely an instruction counts as initializing classes.
 */
package app.collect;

/** Which classes an instruction counts as initializing: the one it names, or also the ones above it. */
public enum ThrowScope {
    DIRECTLY, DIRECTLY_OR_INDIRECTLY
}
