/*
 * Orders two items of one kind under the given Config, returning an int.
 */
package app.collect;

/**
 * Orders the items of one kind, such as two nodes, by what the ordering compares them with.
 */
public interface Identified {
    int compare(Object a, Object b, Config options);
}
