/*
 * Ties each kind of version to a stored number that forNumber maps back to the constant.
 */
package app.collect;

/** Which version a MessageOptions requirement is about. */
public enum VersionKind {
    LANGUAGE_VERSION(0),
    COMPILER_VERSION(1),
    API_VERSION(2);

    private final int number;

    VersionKind(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /** null for a number no constant has. */
    public static VersionKind forNumber(int number) {
        // A linear scan over the three constants: forNumber(1) gives COMPILER_VERSION, and
        // forNumber(3) gives null.
        for (VersionKind kind : values()) {
            if (kind.number == number) {
                return kind;
            }
        }
        return null;
    }
}
