/*
 * Offers exactly two values; the private constructor allows no others, so comparing by identity
 * tells them apart.
 */
package app.collect;

/** What an evaluator decides for an access: always allowed, or never. */
public final class Decision {
    public static final Decision ALWAYS = new Decision("always");
    public static final Decision NEVER = new Decision("never");

    private final String name;

    private Decision(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
