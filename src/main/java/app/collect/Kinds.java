/*
 * Names boxed Integer constants for the values zero through six.
 */
package app.collect;

public interface Kinds {
    Integer ZERO = 0, ONE = 1, TWO = 2,
            THREE = 3, FOUR = 4,
            FIVE = 5, SIX = 6;
}
