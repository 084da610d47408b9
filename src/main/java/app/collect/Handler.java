/*
 * Base for handlers: subclasses must supply transform, while the other queries default to not
 * empty and null results.
 */
package app.collect;

import analysis.resolve.Info;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Query;

public abstract class Handler {
  public abstract Handler transform(NodeTransformer transformer);

  public boolean isEmpty() {
    return false;
  }

  public Info getInfo(Query query) {
    return null;
  }

  public Report getResult() {
    return null;
  }
}
