/*
 * Wraps a Gson stream reader and turns its checked IOException into Gson's unchecked exceptions
 * through unchecked, so callers need no throws clause except for nextDouble's CodecException. Each
 * method reads exactly one token through the wrapped reader. A string token has JsonToken ordinal
 * 5, so peek gives 6 for it.
 */
package app.collect;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

/**
 * Reads the JSON tokens that the value codecs take, through Gson's stream reader. peek() gives the
 * token as an int: Gson's JsonToken order counted from 1, so 9 is a null literal. Malformed text
 * throws JsonSyntaxException and a failing source JsonIOException, except that nextDouble reports a
 * value JSON does not allow (NaN, infinities, bad literals) as a CodecException.
 */
public final class JsonReader {
    private final com.google.gson.stream.JsonReader in;

    public JsonReader(Reader reader) {
        in = new com.google.gson.stream.JsonReader(reader);
    }

    public int peek() {
        try {
            return in.peek().ordinal() + 1;
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public void nextNull() {
        try {
            in.nextNull();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public String nextString() {
        try {
            return in.nextString();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public int nextInt() {
        try {
            return in.nextInt();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public double nextDouble() throws CodecException {
        try {
            return in.nextDouble();
        } catch (MalformedJsonException e) {
            throw new CodecException(e.getMessage());
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    private static RuntimeException unchecked(IOException e) {
        // Malformed text becomes JsonSyntaxException; any other I/O failure of the source becomes
        // JsonIOException.
        return e instanceof MalformedJsonException ? new JsonSyntaxException(e) : new JsonIOException(e);
    }
}
