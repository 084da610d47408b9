/*
 * Plain mutable links and a position number, with no logic of its own.
 */
package app.collect;

/** An element of a NodeList: it knows its neighbours and, once the list numbered it, its index. */
public class LinkedNode {
    public LinkedNode prev;
    public LinkedNode next;
    public int index;
}
