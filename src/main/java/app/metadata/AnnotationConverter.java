/*
 * Converts annotations both ways between kotlin-metadata-jvm's KmAnnotation and
 * KmAnnotationArgument and the model's AnnotationModel and ConstantValue. Each direction tests the
 * argument's kind in a chain of instanceof checks, recursing through nested annotations and
 * arrays. Argument maps are built as LinkedHashMaps, so names keep their order. Unsigned kinds are
 * the exception: reading them goes through their decimal text and writing them goes through
 * reflection. MetadataReader uses the list form to hand a declaration's annotations to its
 * visitors.
 */
package app.metadata;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.collect.AnnotationModel;
import app.collect.ConstantValue;
import app.collect.ConstantValue.*;
import app.collect.MemberDescriptor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.metadata.KmAnnotation;
import kotlin.metadata.KmAnnotationArgument;

/**
 * Annotations as kotlin-metadata-jvm gives them and as the metadata model keeps them. Its unsigned
 * values are Kotlin inline classes, which Java reaches by their text and their constructor that
 * takes the bits.
 */
final class AnnotationConverter {
    private AnnotationConverter() {}

    static AnnotationModel toModel(KmAnnotation annotation) {
        Map<String, ConstantValue> values = new LinkedHashMap<>();
        annotation.getArguments().forEach((name, argument) -> values.put(name, toModel(argument)));
        return new AnnotationModel(annotation.getClassName(), values);
    }

    static ConstantValue toModel(KmAnnotationArgument argument) {
        if (argument instanceof KmAnnotationArgument.ByteValue v) return new ByteConst(v.getValue());
        if (argument instanceof KmAnnotationArgument.CharValue v) return new CharConst(v.getValue());
        if (argument instanceof KmAnnotationArgument.ShortValue v) return new ShortConst(v.getValue());
        if (argument instanceof KmAnnotationArgument.IntValue v) return new IntConst(v.getValue());
        if (argument instanceof KmAnnotationArgument.LongValue v) return new LongConst(v.getValue());
        if (argument instanceof KmAnnotationArgument.FloatValue v) return new FloatConst(v.getValue());
        if (argument instanceof KmAnnotationArgument.DoubleValue v) return new DoubleConst(v.getValue());
        if (argument instanceof KmAnnotationArgument.BooleanValue v) return new BooleanConst(v.getValue());
        if (argument instanceof KmAnnotationArgument.StringValue v) return new StringConst(v.getValue());
        // UByte's text is its unsigned decimal, so "200" parses to 200 and the cast keeps the bits
        // as byte -56. UShort does the same, turning "65535" into -1.
        if (argument instanceof KmAnnotationArgument.UByteValue v) return new UByteConst((byte) Integer.parseInt(v.getValue().toString()));
        if (argument instanceof KmAnnotationArgument.UShortValue v) return new UShortConst((short) Integer.parseInt(v.getValue().toString()));
        // Values past Integer.MAX_VALUE need the unsigned parse, so "4294967295" gives -1. ULong
        // likewise gives -1L for its maximum.
        if (argument instanceof KmAnnotationArgument.UIntValue v) return new UIntConst(Integer.parseUnsignedInt(v.getValue().toString()));
        if (argument instanceof KmAnnotationArgument.ULongValue v) return new ULongConst(Long.parseUnsignedLong(v.getValue().toString()));
        // Stores a plain class reference with dimension count 0, which toKm turns back into a
        // KClassValue.
        if (argument instanceof KmAnnotationArgument.KClassValue v) return new ClassConst(v.getClassName(), 0);
        if (argument instanceof KmAnnotationArgument.ArrayKClassValue v) return new ClassConst(v.getClassName(), v.getArrayDimensionCount());
        // Turns an enum entry into a MemberDescriptor of the enum class name and the entry name.
        if (argument instanceof KmAnnotationArgument.EnumValue v) return new MemberDescriptor(v.getEnumClassName(), v.getEnumEntryName());
        if (argument instanceof KmAnnotationArgument.AnnotationValue v) return new AnnotationValue(toModel(v.getAnnotation()));
        // Treats every kind not matched above as an ArrayValue; the cast throws ClassCastException
        // for any other kind.
        List<ConstantValue> elements = new ArrayList<>();
        ((KmAnnotationArgument.ArrayValue) argument).getElements().forEach(element -> elements.add(toModel(element)));
        return new ConstantValue.ArrayValue(elements);
    }

    static KmAnnotation toKm(AnnotationModel annotation) {
        Map<String, KmAnnotationArgument> arguments = new LinkedHashMap<>();
        annotation.getValues().forEach((name, value) -> arguments.put(name, toKm(value)));
        return new KmAnnotation(annotation.getTypeName(), arguments);
    }

    static KmAnnotationArgument toKm(ConstantValue value) {
        if (value instanceof ByteConst v) return new KmAnnotationArgument.ByteValue(v.getValue());
        if (value instanceof CharConst v) return new KmAnnotationArgument.CharValue(v.getValue());
        if (value instanceof ShortConst v) return new KmAnnotationArgument.ShortValue(v.getValue());
        if (value instanceof IntConst v) return new KmAnnotationArgument.IntValue(v.getValue());
        if (value instanceof LongConst v) return new KmAnnotationArgument.LongValue(v.getValue());
        if (value instanceof FloatConst v) return new KmAnnotationArgument.FloatValue(v.getValue());
        if (value instanceof DoubleConst v) return new KmAnnotationArgument.DoubleValue(v.getValue());
        if (value instanceof BooleanConst v) return new KmAnnotationArgument.BooleanValue(v.getValue());
        if (value instanceof StringConst v) return new KmAnnotationArgument.StringValue(v.getValue());
        if (value instanceof UByteConst v) return unsigned(KmAnnotationArgument.UByteValue.class, byte.class, v.getValue());
        if (value instanceof UShortConst v) return unsigned(KmAnnotationArgument.UShortValue.class, short.class, v.getValue());
        if (value instanceof UIntConst v) return unsigned(KmAnnotationArgument.UIntValue.class, int.class, v.getValue());
        if (value instanceof ULongConst v) return unsigned(KmAnnotationArgument.ULongValue.class, long.class, v.getValue());
        // A dimension count of 0 restores a KClassValue; any other count, such as 2 for an array
        // of arrays, gives an ArrayKClassValue.
        if (value instanceof ClassConst v) return v.getValue() == 0 ? new KmAnnotationArgument.KClassValue(v.getName())
                : new KmAnnotationArgument.ArrayKClassValue(v.getName(), v.getValue());
        if (value instanceof MemberDescriptor v) return new KmAnnotationArgument.EnumValue(v.getOwner(), v.getName());
        if (value instanceof AnnotationValue v) return new KmAnnotationArgument.AnnotationValue(toKm(v.getValue()));
        // As in toModel, the last case is the array kind, cast without a test.
        List<KmAnnotationArgument> elements = new ArrayList<>();
        ((ConstantValue.ArrayValue) value).getElements().forEach(element -> elements.add(toKm(element)));
        return new KmAnnotationArgument.ArrayValue(elements);
    }

    /**
     * Builds an unsigned argument through its constructor that takes the raw bits and a
     * DefaultConstructorMarker. The marker is passed as null, and newInstance unboxes the boxed
     * value into the bits type.
     */
    static KmAnnotationArgument unsigned(Class<? extends KmAnnotationArgument> type, Class<?> bits, Object value) {
        try {
            Constructor<? extends KmAnnotationArgument> constructor = type.getDeclaredConstructor(bits, DefaultConstructorMarker.class);
            return constructor.newInstance(value, null);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a missing constructor, surfaces as an unchecked
            // IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }

    static List<AnnotationModel> toModel(List<KmAnnotation> annotations) {
        // Presizes the result to the input and converts one to one, keeping the order.
        List<AnnotationModel> models = new ArrayList<>(annotations.size());
        annotations.forEach(annotation -> models.add(toModel(annotation)));
        return models;
    }

    static void toKm(List<AnnotationModel> annotations, List<KmAnnotation> to) {
        // Appends to the caller's list without clearing it, so entries already there stay in
        // front.
        annotations.forEach(annotation -> to.add(toKm(annotation)));
    }
}
