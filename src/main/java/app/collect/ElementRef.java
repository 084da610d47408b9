/*
 * Value pair of a class name and its Tag, created through of.
 */
package app.collect;

import analysis.resolve.Tag;

/** A class that a traced method refers to: its name and type. */
public final class ElementRef {
    public final String name;
    public final Tag type;

    private ElementRef(String name, Tag type) {
        this.name = name;
        this.type = type;
    }

    public static ElementRef of(String name, Tag type) {
        return new ElementRef(name, type);
    }

    @Override
    public boolean equals(Object o) {
        // The Tag must be the same object, not just an equal one, while names compare by content.
        // hashCode uses only the name, which equal refs always share.
        return o instanceof ElementRef && ((ElementRef) o).type == type && ((ElementRef) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
