/*
 * Represents a Kotlin metadata annotation argument as a small family of value classes. Primitive,
 * unsigned and string literals share Literal, which stores the value boxed. Class literals, nested
 * annotations and arrays have classes and getters of their own.
 */
package app.collect;

import java.util.List;

/**
 * The value of an argument of an annotation in Kotlin metadata: a literal of a primitive,
 * unsigned or string type, a class literal, an enum entry (MemberDescriptor), a nested
 * annotation or an array of values.
 */
public abstract class ConstantValue {
    /** A literal; getValue gives it boxed. */
    public abstract static class Literal<T> extends ConstantValue {
        public final T value;

        /**
         * The constructor is package-private, so literal kinds can only be added within this
         * package.
         */
        Literal(T value) {
            this.value = value;
        }

        public final T getValue() {
            return value;
        }
    }

    public static final class ByteConst extends Literal<Byte> {
        public ByteConst(byte value) { super(value); }
    }

    public static final class CharConst extends Literal<Character> {
        public CharConst(char value) { super(value); }
    }

    public static final class ShortConst extends Literal<Short> {
        public ShortConst(short value) { super(value); }
    }

    public static final class IntConst extends Literal<Integer> {
        public IntConst(int value) { super(value); }
    }

    public static final class LongConst extends Literal<Long> {
        public LongConst(long value) { super(value); }
    }

    public static final class FloatConst extends Literal<Float> {
        public FloatConst(float value) { super(value); }
    }

    public static final class DoubleConst extends Literal<Double> {
        public DoubleConst(double value) { super(value); }
    }

    public static final class BooleanConst extends Literal<Boolean> {
        public BooleanConst(boolean value) { super(value); }
    }

    public static final class StringConst extends Literal<String> {
        public StringConst(String value) { super(value); }
    }

    /** Unsigned literals keep the bits of their signed counterparts. */
    public static final class UByteConst extends Literal<Byte> {
        /**
         * An unsigned value is stored in the signed type; for example, UByteConst for 255 holds
         * (byte) -1, and UIntConst for 4294967295 holds -1.
         */
        public UByteConst(byte value) { super(value); }
    }

    public static final class UShortConst extends Literal<Short> {
        public UShortConst(short value) { super(value); }
    }

    public static final class UIntConst extends Literal<Integer> {
        public UIntConst(int value) { super(value); }
    }

    public static final class ULongConst extends Literal<Long> {
        public ULongConst(long value) { super(value); }
    }

    /** A class literal: the class's name and, for an array class, its dimensions. */
    public static final class ClassConst extends ConstantValue {
        public final String name;
        public final int value;

        public ClassConst(String name, int arrayDimensions) {
            this.name = name;
            // The field is named value but holds the array dimensions, so getValue gives the
            // dimension count and not the class.
            this.value = arrayDimensions;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }

    public static final class AnnotationValue extends ConstantValue {
        public final AnnotationModel value;

        public AnnotationValue(AnnotationModel value) {
            this.value = value;
        }

        public AnnotationModel getValue() {
            return value;
        }
    }

    public static final class ArrayValue extends ConstantValue {
        public final List<ConstantValue> elements;

        public ArrayValue(List<ConstantValue> elements) {
            // The list is kept as it was handed in, not copied, so later changes to it show
            // through getElements.
            this.elements = elements;
        }

        public List<ConstantValue> getElements() {
            return elements;
        }
    }
}
