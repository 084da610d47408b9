/*
 * Lets a handler collect the leaf items that its element contains.
 */
package app.item;

/** A handler that takes in the leaf elements inside its element. */
public interface Builder {
    void addItem(Item item);
}
