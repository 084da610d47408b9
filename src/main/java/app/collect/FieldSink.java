/*
 * Stores a message's extension values in a map ordered by field number. Each entry holds a
 * two-element array with the FieldInfo and the value, which is a List for a repeated field.
 * makeImmutable freezes the lists so the sink can be shared. Every change goes through
 * ensureMutable, which first copies a frozen sink into fresh, changeable lists. Size and write
 * walks use the map's number order, and writeRange, driven by ExtensionWriter, writes one number
 * range at a time. isInitialized checks only values that are messages.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The extension values of one message, by field number. A repeated field holds a List. Once made
 * immutable, a sink is shared by the message and copied before a builder changes it.
 */
public final class FieldSink {
    /**
     * Not final, because ensureMutable swaps in a new map instead of changing one that is shared.
     */
    private TreeMap<Integer, Object[]> fields = new TreeMap<>();
    private boolean immutable;

    public static Object readValue(CodedInput input, FieldType type) throws ParseException2 {
        return input.readValue(type);
    }

    private void ensureMutable() {
        if (immutable) {
            // Each list is copied into a new ArrayList, so the frozen views that others hold stay
            // unchanged; single values are shared, not copied.
            TreeMap<Integer, Object[]> copy = new TreeMap<>();
            for (Map.Entry<Integer, Object[]> entry : fields.entrySet()) {
                Object[] field = entry.getValue();
                Object value = field[1] instanceof List ? new ArrayList((List) field[1]) : field[1];
                copy.put(entry.getKey(), new Object[] {field[0], value});
            }
            fields = copy;
            immutable = false;
        }
    }

    public void addRepeated(FieldInfo info, Object value) {
        ensureMutable();
        Object[] field = fields.get(info.number);
        // The list is made when the first value arrives, so a repeated field with no values has no
        // entry.
        if (field == null) {
            field = new Object[] {info, new ArrayList()};
            fields.put(info.number, field);
        }
        ((List) field[1]).add(value);
    }

    public void setSingle(FieldInfo info, Object value) {
        ensureMutable();
        // Replaces any earlier value, and the FieldInfo with it.
        fields.put(info.number, new Object[] {info, value});
    }

    /** The value set for the field, or null. */
    public Object getPrototype(FieldInfo info) {
        Object[] field = fields.get(info.number);
        // For a repeated field this is the whole list, not one element.
        return field == null ? null : field[1];
    }

    public boolean hasField(FieldInfo info) {
        return fields.containsKey(info.number);
    }

    /** Adds the other's values: repeated ones appended, singular ones replaced. */
    public void mergeFrom(FieldSink other) {
        // The other sink's fields are visited in number order; the other sink itself is left
        // unchanged.
        for (Object[] field : other.fields.values()) {
            FieldInfo info = (FieldInfo) field[0];
            if (info.repeated) {
                for (Object value : (List) field[1]) {
                    addRepeated(info, value);
                }
            } else {
                setSingle(info, field[1]);
            }
        }
    }

    public void makeImmutable() {
        if (!immutable) {
            for (Object[] field : fields.values()) {
                if (field[1] instanceof List) {
                    // The wrapped view replaces the list in the array, so any later change goes
                    // through ensureMutable's copy.
                    field[1] = Collections.unmodifiableList((List) field[1]);
                }
            }
            immutable = true;
        }
    }

    /** Every message value must itself be initialized. */
    public boolean isInitialized() {
        for (Object[] field : fields.values()) {
            for (Object value : values(field)) {
                // Values that are not Built, such as numbers or strings, never make the sink
                // uninitialized.
                if (value instanceof Built && !((Built) value).isInitialized()) {
                    return false;
                }
            }
        }
        return true;
    }

    private static List values(Object[] field) {
        // A singular value is wrapped in a one-element list, so callers can walk both kinds the
        // same way.
        return ((FieldInfo) field[0]).repeated ? (List) field[1] : Collections.singletonList(field[1]);
    }

    public int getSerializedSize() {
        return getSerializedSize(Integer.MAX_VALUE);
    }

    /** The size of the fields numbered below end. */
    int getSerializedSize(int end) {
        int size = 0;
        // headMap excludes end, so getSerializedSize(10) counts fields 1 to 9; each element of a
        // repeated field adds its own field size.
        for (Object[] field : fields.headMap(end).values()) {
            FieldInfo info = (FieldInfo) field[0];
            for (Object value : values(field)) {
                size += CodedOutput.computeFieldSize(info.number, info.type, value);
            }
        }
        return size;
    }

    /** Writes the fields numbered from start up to end (exclusive), in number order. */
    void writeRange(int start, int end, CodedOutput output) {
        // For example, with fields 3, 7 and 12, writeRange(0, 8) writes 3 and 7, and writeRange(8,
        // 20) writes 12.
        for (Object[] field : fields.subMap(start, end).values()) {
            FieldInfo info = (FieldInfo) field[0];
            for (Object value : values(field)) {
                output.writeField(info.number, info.type, value);
            }
        }
    }

    FieldSink copy() {
        FieldSink copy = new FieldSink();
        // The copy starts mutable, with fresh lists for repeated fields; singular values are
        // shared with this sink.
        copy.mergeFrom(this);
        return copy;
    }
}
