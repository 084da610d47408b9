/*
 * Turns an annotation message into an AnnotationModel by resolving every index through the names
 * function. The type index becomes the class name, each argument's value index becomes its key,
 * and each payload becomes a ConstantValue through value, which recurses into nested annotations
 * and arrays. write works in the other direction by delegating to MetadataConverter.
 */
package app.collect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

import app.collect.ConstantValue.*;

/**
 * Reads an annotation message into the model: its class name and its arguments by name, each
 * value as a ConstantValue. MetadataConverter writes them back.
 */
public final class AnnotationSerializer {
    private AnnotationSerializer() {}

    public static AnnotationModel serialize(MessageNode annotation, IntFunction<String> names) {
        // A LinkedHashMap keeps the arguments in message order; a repeated name keeps its first
        // position but takes the last value.
        Map<String, ConstantValue> values = new LinkedHashMap<>();
        for (Object item : annotation.getElementsList()) {
            ParsedMessage argument = (ParsedMessage) item;
            values.put(names.apply(argument.getValue()), value(argument.getPayload(), names));
        }
        return new AnnotationModel(names.apply(annotation.getIntValue()), values);
    }

    /** The value that a value message holds; null for one of no known type. */
    public static ConstantValue value(Payload value, IntFunction<String> names) {
        // The unsigned flag counts only when flags are present; it picks the unsigned constant for
        // byte, short, int and long and has no effect on the other types.
        boolean unsigned = value.hasFlags() && Tags.UNSIGNED.get(value.getFlags());
        // All integral kinds read the one long field and narrow it, so a BYTE holding 300 becomes
        // (byte) 44.
        long number = value.getLongValue();
        switch (value.getType()) {
            case BYTE: return unsigned ? new UByteConst((byte) number) : new ByteConst((byte) number);
            case CHAR: return new CharConst((char) number);
            case SHORT: return unsigned ? new UShortConst((short) number) : new ShortConst((short) number);
            case INT: return unsigned ? new UIntConst((int) number) : new IntConst((int) number);
            case LONG: return unsigned ? new ULongConst(number) : new LongConst(number);
            case FLOAT: return new FloatConst(value.getFloatValue());
            case DOUBLE: return new DoubleConst(value.getDoubleValue());
            // Any non-zero number becomes true.
            case BOOLEAN: return new BooleanConst(number != 0);
            case STRING: return new StringConst(names.apply(value.getString()));
            // A CLASS value keeps both the resolved name and the raw class value.
            case CLASS: return new ClassConst(names.apply(value.getClassName()), value.getClassValue());
            case ENUM: return new MemberDescriptor(names.apply(value.getClassName()), names.apply(value.getEnumValue()));
            case ANNOTATION: return new AnnotationValue(serialize(value.getAnnotation(), names));
            case ARRAY:
                List<ConstantValue> elements = new ArrayList<>();
                for (Object element : value.getElementList()) {
                    // Elements are converted one at a time, so an element of unknown type becomes
                    // a null entry in the list.
                    elements.add(value((Payload) element, names));
                }
                return new ConstantValue.ArrayValue(elements);
            default: return null;
        }
    }

    /** Writes an annotation of the model as a message. */
    public static MessageNode write(AnnotationModel annotation, SerializerContext c) {
        return MetadataConverter.toAnnotation(annotation, c).build();
    }
}
