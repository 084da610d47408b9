/*
 * A single mutable counter that starts at zero, with no checks on its value.
 */
package app.parser;

/** How far naming has gone through a ParserState's words: the index of the next one to hand out. */
public final class StateHolder {
    public int next;
}
