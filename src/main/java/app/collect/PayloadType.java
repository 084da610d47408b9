/*
 * Lists the constant kinds that a Payload's type field can name, each with the number written on
 * the wire.
 */
package app.collect;

/** Kind of constant a Payload holds. */
public enum PayloadType {
    BYTE(0),
    CHAR(1),
    SHORT(2),
    INT(3),
    LONG(4),
    FLOAT(5),
    DOUBLE(6),
    BOOLEAN(7),
    STRING(8),
    CLASS(9),
    ENUM(10),
    ANNOTATION(11),
    ARRAY(12);

    private final int number;

    PayloadType(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /** null for a number no constant has. */
    public static PayloadType forNumber(int number) {
        // Scans values() in order. For example, 12 gives ARRAY while 13 or -1 give null, which the
        // Payload parser keeps as an unknown field.
        for (PayloadType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return null;
    }
}
