package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.ElementInfo;

/**
 * An ArtifactResolver whose finish does nothing and whose onResult passes each buffer and element
 * info straight to scheduleNode.
 */
public final class BreakTarget extends ArtifactResolver {
   public BreakTarget(ClassContext var1, ArtifactCache var2, DependencyGraph var3, ResultStore var4) {
      super(var1, var2, var3, var4);
   }

   @Override
   public final void finish() {
   }

   @Override
   public final void onResult(ActionBuffer var1, ElementInfo var2) {
      this.scheduleNode(var1, var2);
   }
}
