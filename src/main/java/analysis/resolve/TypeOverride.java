/*
 * Takes its type from the definition's own type, so the two can never disagree.
 */
package analysis.resolve;

/** A class that stands in for the definition of its type. */
public final class TypeOverride {
    public final Tag type;
    public final Frame definition;

    public TypeOverride(Frame definition) {
        this.type = definition.type;
        this.definition = definition;
    }
}
