/*
 * Severity levels, each with a fixed number. forNumber searches the constants in declaration order
 * and gives null for an unknown number.
 */
package app.collect;

/** How severely a MessageOptions requirement is reported when it is not met. */
public enum Role {
    WARNING(0),
    ERROR(1),
    HIDDEN(2);

    private final int number;

    Role(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /** null for a number no constant has. */
    public static Role forNumber(int number) {
        // Example: forNumber(1) gives ERROR, while forNumber(3) gives null.
        for (Role role : values()) {
            if (role.number == number) {
                return role;
            }
        }
        return null;
    }
}
