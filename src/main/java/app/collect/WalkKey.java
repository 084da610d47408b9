/*
 * Gives each label an int; callers order labels by comparing these keys.
 */
package app.collect;

/** Numbers the labels of a method's code, so that labels compare by their place in it. */
public interface WalkKey {
    int keyOf(Object label);
}
