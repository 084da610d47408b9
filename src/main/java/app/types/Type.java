/*
 * Derives everything from the descriptor's first character. typeCode looks it up in "VZBCDFIJS",
 * where its position gives codes 0 to 8, and anything else, such as 'L', '[' or 'N', counts as
 * reference 9. The Value methods reuse those codes and widen the narrow types to int. Equality,
 * hashing and ordering use only the descriptor string.
 */
package app.types;

/**
 * A JVM type by its descriptor. Type codes: 0 void, 1 boolean, 2 byte, 3 char, 4 double, 5 float,
 * 6 int, 7 long, 8 short, 9 reference (class or array).
 */
public class Type implements Value, Comparable<Type> {
    public final String descriptor;

    public Type(String descriptor) {
        this.descriptor = descriptor;
    }

    public int typeCode() {
        int code = "VZBCDFIJS".indexOf(descriptor.charAt(0));
        return code >= 0 ? code : 9;
    }

    /** The name as Java source writes it: "int", "java.lang.String", "long[]". */
    public String typeName() {
        switch (descriptor.charAt(0)) {
            case '[':
                // Arrays recurse on the element descriptor, so "[[J" gives "long[][]".
                return new Type(descriptor.substring(1)).typeName() + "[]";
            case 'L':
                // Drops the leading 'L' and the trailing ';', so "Ljava/lang/String;" gives
                // "java.lang.String".
                return descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
            default:
                // The array is indexed by typeCode, so its order must match "VZBCDFIJS".
                return new String[] {"void", "boolean", "byte", "char", "double", "float", "int", "long", "short"}[typeCode()];
        }
    }

    public static final Type INT = new Type("I");

    /** The registers or stack slots a value takes: two for long and double, none for void. */
    public int getSlotCount() {
        int code = typeCode();
        // Example: "J" is code 7, so it takes 2 slots; "V" takes 0 and "Z" takes 1.
        return code == 0 ? 0 : code == 4 || code == 7 ? 2 : 1;
    }

    public int getWidth() {
        return getSlotCount();
    }

    public boolean isWide() {
        return getSlotCount() == 2;
    }

    /** True for the type of an object not yet initialized: "N", its address, then the class. */
    public boolean isWrapper() {
        return descriptor.charAt(0) == 'N';
    }

    /** The type the object has once initialized. */
    public Type unwrap() {
        // Keeps the descriptor from its first 'L' onward, which drops the 'N' prefix and the
        // address.
        return new Type(descriptor.substring(descriptor.indexOf('L')));
    }

    @Override
    public Type getType() {
        return this;
    }

    @Override
    public int getRegNumber() {
        return typeCode();
    }

    /** The type code that registers hold: boolean, byte, char and short are ints there. */
    @Override
    public int getCategory() {
        int code = typeCode();
        // Example: "B" has code 2 but category 6, the int code.
        return code == 1 || code == 2 || code == 3 || code == 8 ? 6 : code;
    }

    @Override
    public Value getBaseSpec() {
        // Narrow types map to the shared INT, while int itself and all other types return this.
        return getCategory() == 6 && typeCode() != 6 ? INT : this;
    }

    @Override
    public boolean isConstant() {
        return false;
    }

    @Override
    public int compareTo(Type other) {
        return descriptor.compareTo(other.descriptor);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Type && ((Type) other).descriptor.equals(descriptor);
    }

    @Override
    public int hashCode() {
        return descriptor.hashCode();
    }

    @Override
    public String toString() {
        return descriptor;
    }
}
