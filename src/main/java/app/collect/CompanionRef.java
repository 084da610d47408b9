/*
 * emit looks up the field's name after renaming in the config and records it on the ClassModel
 * through setSourceFile. It reports whether that name differs from the one given at construction.
 */
package app.collect;

import analysis.resolve.Descriptor2;
import app.parser.Config;

/** Marks the field that holds a class's companion object, whose name the class's metadata gives. */
public final class CompanionRef {
    public final String name;

    public CompanionRef(String name) {
        this.name = name;
    }

    /** Writes the companion's name as the field is named after renaming; returns whether it changed. */
    public boolean emit(ClassModel system, Descriptor2 field, Config config) {
        // The renamed name is recorded even when it equals the old one; only the return value
        // tells the two cases apart.
        String renamed = config.lookupDescriptorName(field).toString();
        system.setSourceFile(renamed);
        return !renamed.equals(name);
    }
}
