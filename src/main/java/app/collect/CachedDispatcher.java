/*
 * A Code node carrying a fixed TypeMapper that resolveHandler returns for any context; the other
 * constructor arguments go to Code unchanged.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Code;
import analysis.resolve.NodeTransformer;
import analysis.resolve.Tag;

public final class CachedDispatcher extends Code {

   public final TypeMapper handler;

   @Override
   public final NodeTransformer resolveHandler(ClassContext context) {
      return this.handler;
   }

   public CachedDispatcher(Tag tag, int start, int end, Buffer2 buffer, TypeMapper handler) {
      super(tag, start, end, buffer);
      this.handler = handler;
   }
}
