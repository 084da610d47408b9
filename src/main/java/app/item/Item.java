/*
 * Holds a leaf element's name and the attribute map exactly as passed in, without copying it.
 */
package app.item;

import java.util.Map;

/** A leaf element of an XML text: its name and attributes. */
public final class Item {
    public final String name;
    public final Map<String, String> attributes;

    public Item(String name, Map<String, String> attributes) {
        this.name = name;
        this.attributes = attributes;
    }
}
