/*
 * Keeps the item list, name attribute and namespace map that every section built by one factory
 * shares. createBlock is left to subclasses and returns a Section for the given label.
 */
package app.section;

import java.util.List;
import java.util.Map;

import app.item.Item;

/** Makes the section of each label from the items that an XML element held. */
public abstract class BaseSectionFactory<T> {
    public final List<Item> items;
    public final String nameAttr;
    public final Map<String, String> namespaces;

    public BaseSectionFactory(List<Item> items, String nameAttr, Map<String, String> namespaces) {
        this.items = items;
        this.nameAttr = nameAttr;
        this.namespaces = namespaces;
    }

    public abstract Section<T> createBlock(String label);
}
