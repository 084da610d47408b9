/*
 * Shared zero-length Object array for calls that take no arguments.
 */
package app.collect;

public abstract class EmptyObjects {
    public static final Object[] EMPTY_ARGS = new Object[0];
}
