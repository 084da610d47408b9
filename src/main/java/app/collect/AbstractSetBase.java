/*
 * Declares a cloneable set that must also expose its elements through an ObjectIterator.
 */
package app.collect;

import java.util.AbstractSet;

/** Base of the array and hash sets: a cloneable set that also offers its iterator as an ObjectIterator. */
public abstract class AbstractSetBase extends AbstractSet implements Cloneable {
    public abstract ObjectIterator objectIterator();
}
