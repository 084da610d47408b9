/*
 * ClassLocator whose locate throws ValidationException for any ElementInfo, so it never returns a
 * ColumnRef.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.ElementInfo;

public final class ThrowingVisitor extends ClassLocator {

  @Override
  public final ColumnRef locate(final ElementInfo ref) {
    throw new ValidationException();
  }
}
