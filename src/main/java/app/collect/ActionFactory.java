/*
 * Declares one step applied to a MutableFlags builder.
 */
package app.collect;

/**
 * A step applied to a type builder.
 */
public interface ActionFactory {
    void apply(MutableFlags type);

    /** The factory itself, as the step that a lambda applies. */
    static ActionFactory bind(ActionFactory factory) {
        // Returns the argument unchanged; a lambda written as the argument takes ActionFactory as
        // its target type.
        return factory;
    }
}
