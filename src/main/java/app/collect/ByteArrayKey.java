/*
 * Turns a source's bytes into a map key. Equality compares byte contents only, and the hash is
 * computed once at construction.
 */
package app.collect;

import java.util.Arrays;

public final class ByteArrayKey {
   public final AbstractBuilder source;
   public final byte[] bytes;
   public final int hash;

   public ByteArrayKey(KeySource source) {
      super();
      this.source = source;
      this.bytes = source.data().toBytes();
      // The cached hash matches equals only as long as the array's contents stay unchanged after
      // construction.
      this.hash = Arrays.hashCode(this.bytes);
   }

   public final AbstractBuilder getSource() {
      return this.source;
   }

   @Override
   public final boolean equals(Object other) {
      // source takes no part in equality, so keys from different sources with equal bytes are
      // equal.
      return other instanceof ByteArrayKey && Arrays.equals(this.bytes, ((ByteArrayKey) other).bytes);
   }

   @Override
   public final int hashCode() {
      return this.hash;
   }
}
