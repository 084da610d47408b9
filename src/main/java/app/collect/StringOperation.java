/*
 * Enumerates the string operations a message mode can request, each tied to a fixed wire number;
 * forNumber maps a number back to its constant.
 */
package app.collect;

/** What WireMessage's mode asks to do with a string before use. */
public enum StringOperation {
    NONE(0),
    INTERNAL_TO_CLASS_ID(1),
    DESC_TO_CLASS_ID(2);

    private final int number;

    StringOperation(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /** null for a number no constant has. */
    public static StringOperation forNumber(int number) {
        // Scans the constants in declaration order, so forNumber(2) returns DESC_TO_CLASS_ID and
        // forNumber(5) falls through to null, which callers must check.
        for (StringOperation operation : values()) {
            if (operation.number == number) {
                return operation;
            }
        }
        return null;
    }
}
