/*
 * Codec that refuses to convert Class values. Reading accepts only a null token, consumes it and
 * returns null. Writing emits null for a null Class and otherwise throws
 * UnsupportedOperationException naming the class, so such fields work only when they hold null.
 */
package app.collect;

import java.io.IOException;

public final class ClassTypeAdapter extends ValueCodec {
   @Override
   public final Object read(JsonReader in) {
      // only a null value is accepted
      if (in.peek() != 9) {
         throw new UnsupportedOperationException("Attempted to deserialize a java.lang.Class. Forgot to register a type adapter?");
      } else {
         in.nextNull();
         return null;
      }
   }

   @Override
   public final void write(JsonWriter out, Object value) throws IOException {
      Class c = (Class)value;
      if (c != null) {
         throw new UnsupportedOperationException(StringBuf.newBuilder("Attempted to serialize java.lang.Class: ").append(c.getName()).append(". Forgot to register a type adapter?").toString());
      } else {
         out.nullValue();
      }
   }
}
