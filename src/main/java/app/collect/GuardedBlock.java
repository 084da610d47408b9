package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Resolver;
import app.parser.Config;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

public final class GuardedBlock implements Callback {
   public GuardedBlock(Guard guard, Label label, Buffer2 statements, Step fallback) {
      this.guard = guard;
      this.label = label;
      this.statements = statements;
      this.fallback = fallback;
   }

   @Override
   public final void accept(Resolver resolver) {
      // Visits the statements before the fallback, the reverse of the order evaluate uses.
      Visitors.acceptAll(this.statements, GuardedBlock::data, resolver);
      this.fallback.accept(resolver);
   }

   public final boolean evaluate(Creator creator, ClassContext context, Config config) {
      Guard assertion = this.guard;
      Label symbol = this.label;
      Frame frame = creator.create(assertion, symbol);
      // The fallback feeds the frame through add and the statements through take. The |= operator
      // does not short-circuit, so every step runs, and the result is true if any step returned
      // true.
      boolean btup = this.fallback.process(frame::add, context, config);
      Iterator iterator = this.statements.iterator();

      while(iterator.hasNext()) {
         Step stmt = (Step)iterator.next();
         btup |= stmt.process(frame::take, context, config);
      }

      frame.close();
      return btup;
   }

   public static Consumer data(Step stmt) {
      return stmt::accept;
   }

   public final Guard guard;
   public final Label label;
   public final Step fallback;
   public final List statements;
}
