/*
 * Maps an element info to its own column reference.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.ElementInfo;

public final class IdentityFunction extends BaseFunction {
   @Override
   public final ColumnRef apply(ElementInfo elementInfo) {
      return elementInfo.getColumnRef();
   }

}
