/*
 * Base for generated message classes, with static helpers that parse extension fields from a coded
 * input and build extension descriptors. parseFieldValue splits the tag into wire type and field
 * number and looks up a registered extension. It then either skips the field into the unknowns
 * output or reads a packed run, a scalar or a nested message into the extension sink.
 * getValueOfMethod fetches a reflective valueOf method and turns its absence into a runtime error
 * that names the class.
 */
package app.collect;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public abstract class GeneratedMessageBase extends Built implements Serializable {
    /**
     * By default every field is treated as unknown and skipped into unknowns, and skipField's
     * result is returned.
     */
    public boolean parseField(CodedInput input, CodedOutput unknowns, ExtensionRegistry registry, int tag) throws ParseException2 {
        return input.skipField(tag, unknowns);
    }

    /**
     * Looks up a public valueOf with the given parameter types, and a missing method becomes an
     * unchecked RuntimeException with the lookup error attached as cause.
     */
    public static Method getValueOfMethod(Class type, Class... parameterTypes) {
        try {
            return type.getMethod("valueOf", parameterTypes);
        } catch (NoSuchMethodException error) {
            StringBuilder message = new StringBuilder();
            String className = type.getName();
            message.append("Generated message class \"");
            message.append(className);
            message.append("\" missing method \"");
            message.append("valueOf");
            message.append("\".");
            throw new RuntimeException(message.toString(), error);
        }
    }

    public static boolean parseFieldValue(
            FieldSink extensionSink,
            Built target,
            CodedInput input,
            CodedOutput unknowns,
            ExtensionRegistry registry,
            int tag) throws ParseException2 {
        // The low three bits are the wire type and the rest are the field number, so tag 26 gives
        // wire type 2 and field 3.
        int wireType = tag & 7;
        int fieldNumber = tag >>> 3;
        boolean unknown = false;
        boolean packed = false;
        boolean valid = true;
        // A null result means no extension is registered for this number on the target, so the
        // field is skipped as unknown.
        Packed extension = registry.findExtension(fieldNumber, target);
        if (extension == null) {
            unknown = true;
        } else {
            FieldType fieldType = extension.info.type;

            if (wireType == fieldType.wireType()) {
                packed = false;
            } else if (extension.info.repeated && extension.info.type.isPackable() && wireType == 2) {
                packed = true;
            } else {
                unknown = true;
            }
        }
        if (unknown) {
            // This is the only path that can make the result false, because the known-extension
            // paths leave valid true.
            valid = input.skipField(tag, unknowns);
        } else {
            if (packed) {
                // The length prefix bounds the packed run, and pushLimit returns the previous
                // limit so that popLimit can restore it once every element has been read.
                int length = input.readRawVarint32();
                int limit = input.pushLimit(length);
                if (extension.info.type == FieldType.ENUM) {
                    // Enum elements are read as raw numbers through readEnum rather than through
                    // readValue.
                    while (input.getBytesUntilLimit() > 0) {
                        extensionSink.addRepeated(extension.info, input.readEnum());
                    }
                } else {
                    while (input.getBytesUntilLimit() > 0) {
                        Object value = FieldSink.readValue(input, extension.info.type);
                        extensionSink.addRepeated(extension.info, value);
                    }
                }
                input.popLimit(limit);
            } else {
                // Java type ordinal 8 holds message values; readValue reads the rest, enum values as
                // their numbers.
                int javaTypeOrdinal = extension.info.type.javaType().ordinal();
                Object value;
                if (javaTypeOrdinal != 8) {
                    value = FieldSink.readValue(input, extension.info.type);
                } else {
                    FieldInfo fieldInfo = extension.info;
                    AbstractBuilder builder = null;
                    // A single message extension that already has a value is turned into a builder
                    // so the new bytes merge into it, while repeated ones always start from the
                    // lazy builder.
                    if (!fieldInfo.repeated) {
                        Built existing = (Built) extensionSink.getPrototype(fieldInfo);
                        if (existing != null) {
                            builder = existing.toBuilder();
                        }
                    }

                    if (builder == null) {
                        builder = extension.lazy.get();
                    }

                    // Groups are read up to the end tag for this field number, and other messages
                    // are read as length-delimited.
                    if (extension.info.type == FieldType.GROUP) {
                        input.readGroup(extension.info.number, builder, registry);
                    } else {
                        input.readMessage(builder, registry);
                    }
                    value = builder.build();
                }

                // The value passes through wrap before it is appended to the list or replaces the
                // single value.
                if (extension.info.repeated) {
                    extensionSink.addRepeated(extension.info, extension.wrap(value));
                } else {
                    extensionSink.setSingle(extension.info, extension.wrap(value));
                }
            }
        }

        return valid;
    }

    public GeneratedMessageBase() {
    }

    public GeneratedMessageBase(int ignored) {
    }

    /**
     * Passes an empty list where dataNonLite passes the containing type, and marks the field info
     * as repeated.
     */
    public static Packed newRepeatedExtension(AbstractMessage defaultInstance, GeneratedMessageBase hasBits, int index, FieldType type, Class enumType) {
        List bits = Collections.emptyList();
        return new Packed(defaultInstance, bits, hasBits, new FieldInfo(index, type, true), enumType);
    }

    public static Packed dataNonLite(AbstractMessage defaultInstance, Serializable containingType, GeneratedMessageBase hasBits, int index, FieldType type, Class enumType) {
        // The field info is marked as non-repeated.
        FieldInfo descriptor = new FieldInfo(index, type, false);
        return new Packed(defaultInstance, containingType, hasBits, descriptor, enumType);
    }
}
