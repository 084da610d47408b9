/*
 * Looks up a type's class by mapping the type through the unit descriptor's toPackage and taking
 * the first item the unit's transform yields.
 */
package app.binding;

import analysis.resolve.Frame;
import analysis.resolve.Tag;

/** A compiled unit as its readers see it: the classes of its types, looked up through the unit. */
public final class UnitView {
    public final CompiledUnit unit;

    public UnitView(CompiledUnit unit) {
        this.unit = unit;
    }

    public Frame lookup(Tag type) {
        return unit.transform(type, key -> unit.descriptor.toPackage((Tag) key)).nextItem();
    }
}
