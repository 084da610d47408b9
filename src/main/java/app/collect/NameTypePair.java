/*
 * Holds an owner and a name block as a key whose equality depends on the identity of both parts.
 */
package app.collect;

import java.util.Objects;

public final class NameTypePair {
   public final Owner owner;
   public final Block name;

   public NameTypePair(Owner owner, Block name) {
      this.owner = owner;
      this.name = name;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && NameTypePair.class == other.getClass()) {
         NameTypePair pair = (NameTypePair)other;
         // Only the very same owner and name references count as equal; equal but distinct objects
         // do not.
         return this.owner == pair.owner ? this.name == pair.name : false;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return Objects.hash(new Object[]{this.owner, this.name});
   }
}
