/*
 * An abstract rewrite candidate that is also a Matcher, always enabled and marked special;
 * subclasses decide through accepts whether it applies and create the instruction through build.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;

public abstract class BaseCandidate extends RewriteCandidate implements Matcher {
  @Override
  public final BaseCandidate self() {
    return this;
  }

  @Override
  public final boolean isEnabled() {
    return true;
  }

  public abstract boolean accepts(ClassContext cc, Context2 options);

  @Override
  public final boolean isSpecial() {
    return true;
  }

  public abstract AbstractInstruction build(ClassContext cc, Context2 options, Options optionMap,
                                     Listener log);
}
