/*
 * Converts between Character values and JSON: write emits a one-character string or null, and read
 * accepts a JSON null or a single-character string.
 */
package app.collect;

import java.io.IOException;

import com.google.gson.JsonParseException;

public final class CharacterAdapter extends ValueCodec
{
    @Override
    public final void write(final JsonWriter jsonOutput, final Object o) throws IOException {
        // Anything other than a Character or null fails this cast with ClassCastException.
        final Character ch = (Character)o;
        String value;
        // A null Character becomes a JSON null value, not a string.
        if (ch == null) {
            value = null;
        }
        else {
            // Unboxing to char makes valueOf yield a one-character string, so 'x' is written as
            // "x".
            value = String.valueOf((char)ch);
        }
        jsonOutput.value(value);
    }
    
    @Override
    public final Object read(final JsonReader jsonInput) {
        Character value = null;
        // token 9 is a null literal
        if (jsonInput.peek() == 9) {
            // The null token must be consumed so the reader advances; the result stays null.
            jsonInput.nextNull();
        }
        else {
            final String nextString = jsonInput.nextString();
            // Only strings of exactly one character are accepted; "" or "ab" throw
            // JsonParseException.
            if (nextString.length() == 1) {
                value = nextString.charAt(0);
            }
            else {
                throw new JsonParseException(Texts.concat("Expecting character, got: ", nextString));
            }
        }
        return value;
    }
}
