/*
 * Feeds bytes into a MessageDigest and produces a single result, a BytesHashContext cut to
 * outputLength bytes. The done flag makes the hasher single-use: putByte, data and finish all fail
 * the state check once finish has run.
 */
package app.collect;

import java.security.MessageDigest;
import java.util.Arrays;

public final class MessageDigestHasher extends ByteWriter {
   public final MessageDigest digest;
   public final int outputLength;
   public boolean done;

   public MessageDigestHasher(MessageDigest digest, int outputLength, int reserved) {
      // The third argument is ignored.
      this(digest, outputLength);
   }

   public MessageDigestHasher(MessageDigest digest, int outputLength) {
      this.digest = digest;
      this.outputLength = outputLength;
   }

   @Override
   public final void putByte(byte b) {
      Checks.checkState("Cannot re-use a Hasher after calling hash() on it", !this.done);
      this.digest.update(b);
   }

   @Override
   public final void data(byte[] bytes, int length) {
      Checks.checkState("Cannot re-use a Hasher after calling hash() on it", !this.done);
      // Only the first length bytes of the array are digested.
      this.digest.update(bytes, 0, length);
   }

   @Override
   public final HashContext finish() {
      Checks.checkState("Cannot re-use a Hasher after calling hash() on it", !this.done);
      // Set before digesting, so the hasher stays unusable even if digest() throws.
      this.done = true;
      BytesHashContext result;
      // When the lengths match, the digest bytes are used whole. Otherwise Arrays.copyOf cuts them
      // or pads them with zeros: a 32-byte digest with outputLength 20 keeps its first 20 bytes.
      if (this.outputLength == this.digest.getDigestLength()) {
         byte[] bytes = this.digest.digest();
         int instance = HashContext.INSTANCE;
         result = new BytesHashContext(bytes);
      } else {
         byte[] bytes = Arrays.copyOf(this.digest.digest(), this.outputLength);
         int instance = HashContext.INSTANCE;
         result = new BytesHashContext(bytes);
      }

      return result;
   }
}
