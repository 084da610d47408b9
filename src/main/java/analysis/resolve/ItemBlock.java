/*
 * Declares the one visit step that subclasses implement to feed an ItemCollector.
 */
package analysis.resolve;

import app.collect.ItemCollector;

/** An item that an output section holds: it hands itself, or its parts, to the collector. */
public abstract class ItemBlock {
    public abstract void accept(ItemCollector collector);
}
