/*
 * Mirrors protobuf's WireFormat.FieldType with one constant per type. Each constant wraps its
 * WireFormat counterpart and answers wire type, packability and Java type by asking it.
 */
package app.collect;

import com.google.protobuf.WireFormat;

/** The protobuf field types of extensions, after protobuf's WireFormat.FieldType. */
public enum FieldType {
    DOUBLE(WireFormat.FieldType.DOUBLE),
    FLOAT(WireFormat.FieldType.FLOAT),
    INT64(WireFormat.FieldType.INT64),
    UINT64(WireFormat.FieldType.UINT64),
    INT32(WireFormat.FieldType.INT32),
    FIXED64(WireFormat.FieldType.FIXED64),
    FIXED32(WireFormat.FieldType.FIXED32),
    BOOL(WireFormat.FieldType.BOOL),
    STRING(WireFormat.FieldType.STRING),
    GROUP(WireFormat.FieldType.GROUP),
    MESSAGE(WireFormat.FieldType.MESSAGE),
    BYTES(WireFormat.FieldType.BYTES),
    UINT32(WireFormat.FieldType.UINT32),
    ENUM(WireFormat.FieldType.ENUM),
    SFIXED32(WireFormat.FieldType.SFIXED32),
    SFIXED64(WireFormat.FieldType.SFIXED64),
    SINT32(WireFormat.FieldType.SINT32),
    SINT64(WireFormat.FieldType.SINT64);

    private final WireFormat.FieldType type;

    FieldType(WireFormat.FieldType type) {
        this.type = type;
    }

    public int wireType() {
        // The protobuf wire type number: INT32 gives 0 (varint), DOUBLE gives 1 (64-bit), STRING
        // gives 2 (length-delimited) and FLOAT gives 5 (32-bit).
        return type.getWireType();
    }

    public boolean isPackable() {
        // False for STRING, GROUP, MESSAGE and BYTES, which cannot go in a packed repeated field.
        return type.isPackable();
    }

    /** Ordinal 7 is ENUM, 8 is MESSAGE. */
    public WireFormat.JavaType javaType() {
        return type.getJavaType();
    }
}
