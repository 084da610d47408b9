/*
 * Builds one bootstrap handle key from a descriptor's shared tags and a six-parameter method type,
 * and keeps it in a final field.
 */
package app.collect;

import analysis.resolve.Descriptor;
import analysis.resolve.Key;
import analysis.resolve.Tag;

public final class BootstrapHandle {
   public final Key bootstrap;

   public BootstrapHandle(Descriptor ctx) {
      Tag ownerTag = ctx.ownerTag;
      Tag returnTag = ctx.returnTag;
      Tag handleTag = ctx.handleTag;
      Tag argTag = ctx.argTag;
      Tag constTag = ctx.constTag;
      Tag flagTag = ctx.flagTag;
      // The last parameter's tag is made from the descriptor's flags.
      Tag flagsTag = ctx.tagOf(1, ctx.flags);
      // The argument tag appears twice in the parameter list, second and fifth.
      Key bootstrap = ctx.handleOf(ownerTag, ctx.methodType(returnTag, new Tag[]{handleTag, argTag, constTag, flagTag, argTag, flagsTag}), "bootstrap");
      this.bootstrap = bootstrap;
   }
}
