/*
 * Kotlin function that adds an integer version requirement to the owner's target and then returns
 * FrameFilter.ACCEPT.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

public final class IntActionAdapter extends RenderableBase implements Function1 {
   public final Context4 owner;
   
   public IntActionAdapter(Context4 owner) { this.owner = owner; }
   
   @Override public final Object invoke(Object t) {
      // Any Number is accepted, and intValue truncates a long or double argument.
      int key = ((Number)t).intValue();
      this.owner.target().addVersionRequirement(key);
      return FrameFilter.ACCEPT;
   }
}
