/*
 * A view that passes each element of source through function. forEach applies the mapper to each
 * element as the source delivers it. iterator and spliterator hand the source's own iterator or
 * spliterator, together with the mapper, to wrapper types.
 */
package app.collect;

import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;
import java.util.function.Consumer;

public final class TransformingIterable extends IterableBase {
  public final Iterable source;
  public final Mapper function;

  @Override
  public final void forEach(Consumer receiver) {
    int flag = Checks.flag;
    // A null receiver is rejected before the source is touched.
    Objects.requireNonNull(receiver);
    Iterable source = this.source;
    Mapper function = this.function;
    source.forEach(it -> dispatch(receiver, function, it));
  }

  @Override
  public final Iterator iterator() {
    Iterator iterator = this.source.iterator();
    Mapper function = this.function;
    int flag = Checks.flag;
    // The mapper is null-checked only after the source iterator has been obtained.
    Objects.requireNonNull(function);
    return new TransformingIterator(iterator, function);
  }

  public TransformingIterable(Iterable source, Mapper function) {
    this.source = source;
    this.function = function;
  }

  public static void dispatch(Consumer receiver, Mapper function, Object it) {
    receiver.accept(function.apply(it));
  }

  @Override
  public final Spliterator spliterator() {
    return SpliteratorUtils.transform(this.source.spliterator(), this.function);
  }
}
