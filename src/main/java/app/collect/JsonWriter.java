/*
 * Passes each value straight to a Gson stream writer and lets an IOException from the underlying
 * Writer propagate unchanged, unlike JsonReader, which wraps it.
 */
package app.collect;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the JSON tokens that the value codecs give, through Gson's stream writer. A null string or
 * number is written as a null literal.
 */
public final class JsonWriter {
    private final com.google.gson.stream.JsonWriter out;

    public JsonWriter(Writer writer) {
        out = new com.google.gson.stream.JsonWriter(writer);
    }

    public void value(String value) throws IOException {
        out.value(value);
    }

    public void value(Number value) throws IOException {
        // Gson's writer refuses NaN and infinite numbers unless it is made lenient, which is not
        // done here.
        out.value(value);
    }

    public void nullValue() throws IOException {
        out.nullValue();
    }
}
