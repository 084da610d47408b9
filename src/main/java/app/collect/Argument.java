package app.collect;

/** A named argument. */
public class Argument {
    public final String name;

    public Argument(String name) {
        this.name = name;
    }

    public final String name() {
        return name;
    }
}
