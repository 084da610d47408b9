/*
 * Pairs the holder's tag, which Node keeps, with the class or member that was named.
 */
package app.collect;

import analysis.resolve.Tag;
import analysis.resolve.WrapperBase;

/** What a reflective call names: a class, or a field or method of one (the tag is its holder). */
public final class NamedItem extends Node {
    /** The class, field or method; null for a class that could not be named. */
    public final WrapperBase item;

    public NamedItem(Tag tag, WrapperBase item) {
        super(tag);
        this.item = item;
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for an item that could not be named instead of throwing.
        return String.valueOf(item);
    }
}
