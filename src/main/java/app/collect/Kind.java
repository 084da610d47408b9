/*
 * Each constant carries a fixed number; forNumber finds a constant by that number, not by ordinal,
 * and returns null for any other number.
 */
package app.collect;

/** Projection of a type argument (ItemMessage's kind). */
public enum Kind {
    IN(0),
    OUT(1),
    INV(2),
    STAR(3);

    private final int number;

    Kind(int number) {
        this.number = number;
    }

    public final int getNumber() {
        return number;
    }

    /** null for a number no constant has. */
    public static Kind forNumber(int number) {
        for (Kind kind : values()) {
            if (kind.number == number) {
                return kind;
            }
        }
        return null;
    }
}
