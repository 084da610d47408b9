/*
 * Adapts a TaskRunner to a one-argument function. invoke casts its argument to MutableFlags,
 * null-checks it as "it", runs the wrapped task on the flags' state and returns Status.DONE.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class TaskDelegate extends RenderableBase implements Function1 {
   public final TaskRunner task;

   @Override
   public final Object invoke(Object argument) {
      MutableFlags flags = (MutableFlags) argument;
      NullChecks.checkParameter(flags, "it");
      TaskRunner.wrap(this.task).run(flags.getState());
      return Status.DONE;
   }

   public TaskDelegate(TaskRunner task) {
      super();
      this.task = task;
   }
}
