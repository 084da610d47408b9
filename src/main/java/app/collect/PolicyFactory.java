/*
 * Static entry point that returns InlinePolicy's default policy.
 */
package app.collect;

public abstract class PolicyFactory {
   public static InlinePolicy create() {
      return InlinePolicy.defaultPolicy();
   }
}
