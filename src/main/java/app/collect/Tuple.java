/*
 * Holds a Cursor and a Payload together in two final fields.
 */
package app.collect;

import bytecode.decode.Payload;

public final class Tuple {

    public final Cursor first;

    public final Payload second;

    public Tuple(Cursor first, Payload second) {
        this.first = first;
        this.second = second;
    }
}
