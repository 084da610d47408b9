/*
 * Key over two Block references and a Token2. It equals only another PairKey that holds the very
 * same three objects. hashCode hashes those same three fields, which keeps it consistent with
 * equals.
 */
package app.collect;

import java.util.Objects;

public final class PairKey extends PairBase {
   public final Block secondary;

   /**
    * The flags argument is dropped, and the base always receives 0.
    */
   public PairKey(Block first, Block secondary, Token2 token, int flags) {
      this(first, secondary, token);
   }

   @Override
   public final int hashCode() {
      return Objects.hash(this.first, this.secondary, this.token);
   }

   @Override
   public final boolean equalsFirst(int value) {
      return true;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && PairKey.class == other.getClass()) {
         PairKey otherKey = (PairKey)other;
         return this.secondary == otherKey.secondary && this.first == otherKey.first && this.token == otherKey.token;
      } else {
         return false;
      }
   }

   public PairKey(Block first, Block secondary, Token2 token) {
      super(first, token, 0);
      this.secondary = secondary;
   }
}
