/*
 * consumerFactory returns a function that passes each consumer to accept, which does nothing with
 * it.
 */
package app.collect;

import java.util.function.Consumer;

public abstract class ConsumerUtils {
   public static ConsumerFunction consumerFactory() {
      return consumer -> accept(consumer);
   }

   public static void accept(Consumer consumer) {
   }
}
