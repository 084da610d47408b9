/*
 * Holds a guard contract, a label, a list of statement expressions and a fallback expression.
 * accept hands the resolver to each statement and then to the fallback. evaluate builds an
 * annotator frame from the guard and label, runs the fallback and the statements through it, then
 * calls annotate.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Resolver;
import app.parser.Config;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public final class GuardedBlock implements Callback {
   public GuardedBlock(ReturnContract guard, Multiplicity label, Buffer2 statements, EffectExpression fallback) {
      this.guard = guard;
      this.label = label;
      this.statements = statements;
      this.fallback = fallback;
   }

   @Override
   public final void accept(Resolver resolver) {
      // data adapts each statement to a Consumer<Resolver>, so Lists.accept can apply the resolver
      // to every element.
      Lists.accept(this.statements, GuardedBlock::data, resolver);
      this.fallback.accept(resolver);
   }

   public final boolean evaluate(Creator creator, ClassContext context, Config config) {
      ReturnContract assertion = this.guard;
      Multiplicity symbol = this.label;
      Annotator frame = creator.create(assertion, symbol);
      // The fallback feeds the frame through asNullable and the statements through asNotNull. The |= operator
      // does not short-circuit, so every step runs, and the result is true if any step returned
      // true.
      boolean btup = this.fallback.process(frame::asNullable, context, config);
      Iterator iterator = this.statements.iterator();

      while(iterator.hasNext()) {
         EffectExpression stmt = (EffectExpression)iterator.next();
         btup |= stmt.process(frame::asNotNull, context, config);
      }

      // annotate runs only after the fallback and every statement have been processed.
      frame.annotate();
      return btup;
   }

   public static Consumer<Resolver> data(EffectExpression stmt) {
      return stmt::accept;
   }

   public final ReturnContract guard;
   public final Multiplicity label;
   public final EffectExpression fallback;
   public final List statements;
}
