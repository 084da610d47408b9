/*
 * Supplies an element plus hidden and enabled flags that both default to false.
 */
package app.collect;

public interface Flagged {
  default boolean isHidden() {
    return false;
  }

  Element element();

  default boolean isEnabled() {
    return false;
  }
}
