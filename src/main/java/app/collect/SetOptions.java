/*
 * Immutable holder of three set settings: sorted, unique, and a capacity.
 */
package app.collect;

public final class SetOptions {

  public final boolean sorted;
  public final boolean unique;
  public final int capacity;

  public SetOptions(final boolean sorted, final boolean unique, final int capacity) {
    this.sorted = sorted;
    this.unique = unique;
    this.capacity = capacity;
  }
}
