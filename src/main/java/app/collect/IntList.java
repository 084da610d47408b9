/*
 * Extends a List of Integer with primitive int operations for adding, inserting, removing,
 * searching, replacing and bulk copying.
 */
package app.collect;

import java.util.List;

public interface IntList extends List<Integer>, Comparable, Collection2 {
    boolean add(int value);
    void insertAt(int where, int value);
    int removeAt(int index);
    Cursor iterator();
    Cursor intListIterator();
    int indexOfValue(int value);
    void setAt(int index, int value);
    int replaceAt(int index, int newValue);
    void copyInto(int from, int[] array, int offset, int length);
}
