/*
 * Holds one WrapperBase item in a final public field.
 */
package app.collect;

import analysis.resolve.WrapperBase;

/**
 * What a loader gives for an item: a class, field or method reference.
 */
public final class Page {
    public final WrapperBase item;

    public Page(WrapperBase item) {
        this.item = item;
    }
}
