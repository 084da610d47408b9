/*
 * Gives read access to one element and its count.
 */
package app.collect;

/** An element of a counted collection together with how many times it occurs. */
public interface CountedEntry {
    Object getElement();

    int getCount();
}
