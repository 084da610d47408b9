/*
 * Writes a message's extension fields in number-ordered runs between its regular fields. next
 * marks the first field number not yet written.
 */
package app.collect;

/**
 * Writes a message's extensions in field-number order, in runs: each writeUntil writes those not
 * yet written whose number is below its end.
 */
public final class ExtensionWriter {
    private final FieldSink extensions;
    private int next = 0;

    ExtensionWriter(FieldSink extensions) {
        this.extensions = extensions;
    }

    public void writeUntil(int end, CodedOutput output) {
        // An end at or below next writes nothing, so no field is written twice. For example,
        // writeUntil(5) then writeUntil(3) writes nothing more, and writeUntil(9) then writes
        // fields 5 to 8.
        if (end > next) {
            extensions.writeRange(next, end, output);
            next = end;
        }
    }
}
