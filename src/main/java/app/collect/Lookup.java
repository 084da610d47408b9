package app.collect;

import analysis.resolve.Frame;
import analysis.resolve.Tag;

public abstract class Lookup extends Memoizer {

  /**
   * Gives Result.empty() when the store has no frame for the query; otherwise the memoized value
   * for that frame.
   */
  public final Result find(Tag query) {
    final Frame scope =
        Store.view(this.context)
            .lookup(query);
    return scope != null ? get(scope) : Result.empty();
  }

  public final Store context;

  public Lookup(Store context) {
    super(0);
    this.context = context;
  }

  public Lookup(Store context, int ignored) {
    this(context);
  }
}
