/*
 * Holds a byte array that no method here changes: concat builds a new array, toByteArray returns a
 * clone, and equals and hashCode compare content. The package-private constructor keeps the given
 * array without copying it.
 */
package app.collect;

import com.google.protobuf.ByteString;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An immutable run of bytes: the fields a message kept without knowing them, and the value of a
 * bytes or string field.
 */
public final class UnknownFields {
    public static final UnknownFields EMPTY = new UnknownFields(new byte[0]);

    final byte[] bytes;

    UnknownFields(byte[] bytes) {
        this.bytes = bytes;
    }

    public static UnknownFieldsBuilder newBuilder() {
        return new UnknownFieldsBuilder();
    }

    public static UnknownFields copyFromUtf8(String text) {
        return new UnknownFields(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return bytes.length;
    }

    /** These bytes followed by the other's. */
    public UnknownFields concat(UnknownFields other) {
        // An empty side gives back the other instance itself, with no copy; 3 bytes joined to 2
        // give a 5-byte array with the second run at positions 3 and 4.
        if (other.bytes.length == 0) {
            return this;
        }
        if (bytes.length == 0) {
            return other;
        }
        byte[] joined = Arrays.copyOf(bytes, bytes.length + other.bytes.length);
        System.arraycopy(other.bytes, 0, joined, bytes.length, other.bytes.length);
        return new UnknownFields(joined);
    }

    public String toStringUtf8() throws UnsupportedEncodingException {
        // This charset-name overload declares UnsupportedEncodingException, though UTF-8 is always
        // available in Java.
        return new String(bytes, "UTF-8");
    }

    public boolean isValidUtf8() {
        // Validity is checked by copying the bytes into a protobuf ByteString.
        return ByteString.copyFrom(bytes).isValidUtf8();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UnknownFields && Arrays.equals(bytes, ((UnknownFields) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
