/*
 * Wraps the class or member that a constant names, and holds null when the constant names none.
 */
package app.collect;

import analysis.resolve.WrapperBase;

/** A constant as the item it names: a class or a member; null for a constant that names none. */
public final class ConstantRef {
    public final WrapperBase item;

    public ConstantRef(WrapperBase item) {
        this.item = item;
    }

    public WrapperBase getItem() {
        return item;
    }
}
