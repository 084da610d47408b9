/*
 * Describes a builder for a synthesized class: the class's tag, its owner descriptor, and a way to
 * add methods through a consumer.
 */
package app.binding;

import java.util.function.Consumer;

import analysis.resolve.Descriptor;
import analysis.resolve.Tag;

/** The builder of a synthesized class as what it is made for fills it: its type, and the methods it adds. */
public interface Binder {
    Tag getRoot();

    Descriptor getOwner();

    /** Adds a method, which the consumer fills through the BindingWrapper it is handed. */
    ResultBuilder addItem(Consumer consumer);
}
