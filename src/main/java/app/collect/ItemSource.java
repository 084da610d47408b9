/*
 * Supplies Frame items either one at a time or to a consumer.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Frame;

public interface ItemSource {
  void forEachItem(Consumer<Frame> consumer);

  boolean isExhausted();

  Frame nextItem();
}
