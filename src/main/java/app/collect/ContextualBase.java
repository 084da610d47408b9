/*
 * An abstract base that only forwards its context and body to BaseLowerer.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Tag;

public abstract class ContextualBase extends BaseLowerer
{
  public ContextualBase(ClassContext context, Tag body)
  {
    super(context, body);
  }
}
