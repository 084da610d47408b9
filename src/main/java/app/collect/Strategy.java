/*
 * A one-value enum, so a switch over it has only DEFAULT.
 */
package app.collect;

/** The ways a line splitter may split; there is one, the default. */
public enum Strategy {
    DEFAULT
}
