/*
 * Holds the name of a rule source and prints as that bare name, with nothing added.
 */
package analysis.resolve;

/**
 * Where rules were read from, such as a configuration file, by its name.
 */
public final class Origin {
    public final String name;

    public Origin(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
