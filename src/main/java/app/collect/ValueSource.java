/*
 * Supplies one value of unspecified type each time getValue is called.
 */
package app.collect;

public interface ValueSource {
    Object getValue();
}
