/*
 * Extends ListCursor with unboxed int access in both directions.
 */
package app.collect;

/** A two-way cursor over int elements, also yielding them boxed. */
public interface IntListCursor extends ListCursor {
    int nextInt();

    int previousInt();
}
