/*
 * Wraps one element immutably; its text form is the element's own toString, so a null element
 * makes toString throw.
 */
package app.graph;

import analysis.resolve.Element;

/** A method that a reason keeps. */
public final class Item {
    public final Element element;

    public Item(Element element) {
        this.element = element;
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
