/*
 * Stores the item list, label and namespace map as given, without copying, so later changes to the
 * list or map show through.
 */
package app.section;

import java.util.List;
import java.util.Map;

import app.item.Item;

/** The items of an XML text that go under one label, for code of element type T. */
public class Section<T> {
    public final List<Item> items;
    public final String label;
    public final Map<String, String> namespaces;

    public Section(List<Item> items, String label, Map<String, String> namespaces) {
        this.items = items;
        this.label = label;
        this.namespaces = namespaces;
    }
}
