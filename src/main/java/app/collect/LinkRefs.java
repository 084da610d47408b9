/*
 * Maps a field to the type tag used for grouping. of gives the declared type, while withResolver
 * folds every class type into the factory's Object tag, so fields of different class types group
 * together and other types stay distinct.
 */
package app.collect;

import analysis.resolve.Descriptor;
import analysis.resolve.Link;
import analysis.resolve.Tag;

/** The type by which a field counts when classes are grouped by their fields. */
public final class LinkRefs {
    private LinkRefs() {
    }

    public static Tag of(Link field) {
        return field.getType();
    }

    /** The field's type, with every class type counted as Object. */
    public static Tag withResolver(Link field, Descriptor factory) {
        Tag type = field.getType();
        return type.isClassType() ? factory.objectTag : type;
    }
}
