/*
 * Value kinds are constant instances compared by identity. of maps a type descriptor's first
 * character, or a CfType, to one of the five constants. all lists those constants together with
 * Wide.INSTANCE. size, getKind and isWide all answer from the slot count.
 */
package app.collect;

import analysis.resolve.Tag;

/**
 * The kind of value a local or stack slot holds: object, int, float, long or double (boolean,
 * byte, char and short are ints); long and double take two slots, their JVM computational
 * category (getKind) being 2. A class rather than an enum, so that Wide can stand for a two-slot
 * value of unknown kind; the five precise kinds are the constants, in ordinal order, Wide last.
 */
public class Category {
    /**
     * The ordinals 0 to 4 equal each constant's place in all().
     */
    public static final Category OBJECT = new Category(0, "OBJECT", 1, null);
    public static final Category INT = new Category(1, "INT", 1, PrimitiveKind.INT);
    public static final Category FLOAT = new Category(2, "FLOAT", 1, PrimitiveKind.FLOAT);
    public static final Category LONG = new Category(3, "LONG", 2, PrimitiveKind.LONG);
    public static final Category DOUBLE = new Category(4, "DOUBLE", 2, PrimitiveKind.DOUBLE);

    public final int ordinal;
    public final String name;
    private final int size;
    public final PrimitiveKind type;

    /**
     * Public, so further kinds can be made; kinds are told apart by identity, as isReference and
     * isPrecise compare against OBJECT with ==.
     */
    public Category(int ordinal, String name, int size, PrimitiveKind type) {
        this.ordinal = ordinal;
        this.name = name;
        this.size = size;
        this.type = type;
    }

    /** The imprecise two-slot kind (see Wide), last in ordinal order. */
    protected Category() {
        this(5, "WIDE", 2, null);
    }

    /** The number of slots a value of this kind takes. */
    public int size() {
        return size;
    }

    /** The kind of a value of the type: boolean, byte, char and short are ints. */
    public static Category of(Tag type) {
        // Only the first character decides: "J" gives LONG, "[I" and "Ljava/lang/String;" give
        // OBJECT, and "Z", "B", "C", "S" and "I" all fall through to INT.
        switch (type.toDescriptorString().charAt(0)) {
            case 'J':
                return LONG;
            case 'D':
                return DOUBLE;
            case 'F':
                return FLOAT;
            case 'L':
            case '[':
            case 'N':
                return OBJECT;
            default:
                return INT;
        }
    }

    /** The kind of a value of the numeric type: bytes, chars and shorts are ints. */
    public static Category of(CfType type) {
        // Any CfType other than LONG, DOUBLE and FLOAT gives INT.
        switch (type) {
            case LONG:
                return LONG;
            case DOUBLE:
                return DOUBLE;
            case FLOAT:
                return FLOAT;
            default:
                return INT;
        }
    }

    public static Category categoryOf(CfType type) {
        return of(type);
    }

    /** The kinds, in ordinal order: the five precise ones, then Wide. */
    public static Category[] all() {
        // A new array on every call, so callers may change it without affecting the constants.
        return new Category[] {OBJECT, INT, FLOAT, LONG, DOUBLE, Wide.INSTANCE};
    }

    public static Category[] values() {
        return all();
    }

    public final int ordinal() {
        return ordinal;
    }

    public final String name() {
        return name;
    }

    public int getSize() {
        return size;
    }

    public int getKind() {
        // The same value as size(): LONG, DOUBLE and Wide give 2, the others 1.
        return size;
    }

    public boolean isWide() {
        return size == 2;
    }

    public boolean isPrecise() {
        // Wide has a null type and is not OBJECT, so it is the only imprecise kind in all().
        // OBJECT counts as precise even though it has no primitive type.
        return type != null || this == OBJECT;
    }

    public boolean isReference() {
        return this == OBJECT;
    }

    /** The primitive type of the kind, or null for OBJECT and imprecise kinds. */
    public PrimitiveKind getType() {
        return type;
    }

    @Override
    public String toString() {
        return name;
    }
}
