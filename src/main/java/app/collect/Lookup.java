/*
 * Resolves a tag to a frame through the class context, then returns the memoized result for that
 * frame, or an empty result without calling get when no frame is found.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Frame;
import analysis.resolve.Tag;

public abstract class Lookup extends Memoizer {

  public final Result find(Tag query) {
    final Frame scope =
        this.context
            .lookup(query);
    return scope != null ? get(scope) : Result.empty();
  }

  public final ClassContext context;

  public Lookup(ClassContext context) {
    super(0);
    this.context = context;
  }

  public Lookup(ClassContext context, int ignored) {
    this(context);
  }
}
