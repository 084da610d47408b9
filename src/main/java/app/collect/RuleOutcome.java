/*
 * Paired has and get queries for the two outcome forms, a keyed Value or a raw object.
 */
package app.collect;

/** What a rule gives for a link: a value to map through the operand, or a raw value (RuleResolver). */
public interface RuleOutcome {
    boolean hasValue();

    Value value();

    boolean hasRaw();

    Object raw();

    interface Value {
        Object key();
    }
}
