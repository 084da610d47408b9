package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Resolver;
import app.parser.Config;

/**
 * An expression holding a fixed string. Visiting reports the string as a name to the type visitor
 * and returns false, and resolving does nothing.
 */
public final class LiteralExpression extends Expression {
   public final String value;

   public LiteralExpression(String var1) {
      this.value = var1;
   }

   @Override
   public final boolean visit(DelegatingTypeVisitor var1, ClassContext var2, Config var3) {
      var1.visitName(this.value);
      return false;
   }

   @Override
   public final void accept(Resolver var1) {
   }
}
