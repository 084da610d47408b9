/*
 * Yields its value exactly once. After the first next call, hasNext reports false and any further
 * next call throws NoSuchElementException.
 */
package app.collect;

import java.util.NoSuchElementException;

/**
 * An iterator over a single element.
 */
public final class SingleElementIterator extends UnmodifiableIterator {

  /**
   * Starts false and is never reset, so the iterator cannot be rewound.
   */
  public boolean consumed;
  public final Object value;

  public SingleElementIterator(Object value) {
    this.value = value;
  }

  @Override
  public final boolean hasNext() {
    return !consumed;
  }

  @Override
  public final Object next() {
    if (consumed) {
      throw new NoSuchElementException();
    } else {
      consumed = true;
      return value;
    }
  }
}
