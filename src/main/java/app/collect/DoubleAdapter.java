/*
 * Writes a numeric value to JSON and reads one back as a Double. A JSON null token is consumed and
 * returned as null.
 */
package app.collect;

import java.io.IOException;

public final class DoubleAdapter extends ValueCodec {
    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        out.value((Number) value);
    }

    @Override
    public final Object read(JsonReader in) throws CodecException {
        Double d;
        // token 9 stands for null
        if (in.peek() == 9) {
            in.nextNull();
            d = null;
        } else {
            d = in.nextDouble();
        }
        return d;
    }
}
