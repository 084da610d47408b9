/*
 * Converts StringBuilder values to JSON strings and back, mapping null to a JSON null both ways;
 * each read builds a new builder from the string token.
 */
package app.collect;

import java.io.IOException;

public final class StringBuilderAdapter extends ValueCodec {

  @Override
  public final void write(JsonWriter writer, Object value) throws IOException {
    final StringBuilder string = (StringBuilder) value;
    writer.value(string == null ? null : string.toString());
  }

  @Override
  public final Object read(JsonReader reader) {
    final StringBuilder value;
    // 9 marks a null token
    if (reader.peek() == 9) {
      reader.nextNull();
      value = null;
    } else {
      value = new StringBuilder(reader.nextString());
    }
    return value;
  }
}
