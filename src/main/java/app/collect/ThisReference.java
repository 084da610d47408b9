package app.collect;

import analysis.resolve.Tag;

/**
 * Pairs an owner with a tag. getChannel returns the tag and toString prints "this:" followed by
 * it.
 */
public final class ThisReference implements ChannelHolder {
   private static final boolean assertionsOff;
   public final Owner owner;
   public final Tag   tag;

   static {
      assertionsOff = true;
   }

   public ThisReference(Owner var1, Tag var2) {
      // With assertionsOff true, these null checks do not run, so null owners and tags are stored
      // as given.
      if(!assertionsOff && var1 == null) {
         throw new AssertionError();
      } else if(!assertionsOff && var2 == null) {
         throw new AssertionError();
      } else {
         this.owner = var1;
         this.tag = var2;
      }
   }

   @Override
   public final String toString() {
      StringBuilder var1 = StringBuf.newBuilder("this:");
      var1.append(this.tag);
      return var1.toString();
   }

   @Override
   public final Tag getChannel() {
      return this.tag;
   }
}
