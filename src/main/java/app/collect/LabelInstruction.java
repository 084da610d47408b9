/*
 * The constructor is protected and passes null to AbstractInstruction, so only subclasses make
 * instances.
 */
package app.collect;

/** An instruction that only marks a place in its block and does nothing (ConditionTranslator does not count it). */
public abstract class LabelInstruction extends AbstractInstruction {
    protected LabelInstruction() {
        super(null);
    }
}
