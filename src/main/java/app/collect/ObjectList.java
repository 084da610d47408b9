/*
 * ArrayList of Object whose only addition is the capacity constructor.
 */
package app.collect;

import java.util.ArrayList;

/** A growable object list; set returns the element it replaced. */
public final class ObjectList extends ArrayList<Object> {
    public ObjectList(int capacity) {
        super(capacity);
    }
}
