package app.collect;

/**
 * A place in code that a handler (Handler3) is asked to act on: a cursor over the elements there,
 * which a handler may rewind to the start of its range and insert into.
 */
public interface Request extends java.util.ListIterator<Element> {
    /** Moves back to the start of the range. */
    void begin();

    /** Inserts the rotation before the cursor, at the position (or at the cursor's, when null). */
    void insert(Rotation rotation, ChainNode position);
}
