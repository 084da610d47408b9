/*
 * JSON codec for Byte values that writes the value as a number and reads either null or a narrowed
 * int.
 */
package app.collect;

import java.io.IOException;

import com.google.gson.JsonParseException;

public final class ByteAdapter extends ValueCodec {

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      writer.value((Number)value);
   }

   @Override
   public final Object read(JsonReader reader) {
      Byte result;
      // When peek reports token code 9, the reader consumes a null and returns null.
      if(reader.peek() == 9) {
         reader.nextNull();
         result = null;
      } else {
         try {
            // The cast wraps out-of-range ints, so 300 reads as 44; malformed numbers are rethrown
            // as JsonParseException.
            result = Byte.valueOf((byte)reader.nextInt());
         } catch (NumberFormatException e) {
            throw new JsonParseException(e);
         }
      }

      return result;
   }
}
