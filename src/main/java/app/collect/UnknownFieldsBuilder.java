/*
 * Turns the bytes written to this stream into UnknownFields, giving the shared EMPTY when none
 * were written.
 */
package app.collect;

import java.io.ByteArrayOutputStream;

/** Collects bytes written to it (through a CodedOutput) into UnknownFields. */
public final class UnknownFieldsBuilder extends ByteArrayOutputStream {
    public UnknownFields build() {
        return size() == 0 ? UnknownFields.EMPTY : new UnknownFields(toByteArray());
    }
}
