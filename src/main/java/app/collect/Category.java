package app.collect;

import analysis.resolve.Tag;

/**
 * The kind of value a local or stack slot holds; long and double take two slots.
 */
public enum Category {
    INT(1),
    FLOAT(1),
    LONG(2),
    DOUBLE(2),
    OBJECT(1);

    private final int size;

    Category(int size) {
        this.size = size;
    }

    /** The number of slots a value of this kind takes. */
    public int size() {
        return size;
    }

    /** The kind of a value of the type: boolean, byte, char and short are ints. */
    public static Category of(Tag type) {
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
}
