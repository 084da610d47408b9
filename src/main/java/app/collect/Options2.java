/*
 * Five constants, one per call kind; their ordinals follow this declared order.
 */
package app.collect;

/**
 * How a method is invoked: the kind of call instruction, which decides where a lookup starts and
 * which definitions it may find.
 */
public enum Options2 {
    DIRECT,
    INTERFACE,
    STATIC,
    SUPER,
    VIRTUAL
}
