/*
 * An interface for values the rules can work with. describe gives the member description, and
 * getManipulator gives the function that turns a rule value for a key into a result in a method.
 */
package app.collect;

import java.util.function.BiFunction;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Description;
import analysis.resolve.Descriptor;

/** A value that rules describe and map (RuleResolver): the member it stands for, and how it maps a rule's value. */
public interface RuleOperand {
    Description describe(ClassContext context, Context2 method);

    /** What the value makes, in a method of the program, of the rule value with the key. */
    BiFunction<ClassContext, Context2, Object> getManipulator(Object key);

    /** The value as an operand of the rules, or null when it is none. */
    static RuleOperand find(Block value, Descriptor factory) {
        // This is a plain instanceof check: the factory argument is never consulted, and a null
        // value gives null.
        return value instanceof RuleOperand ? (RuleOperand) value : null;
    }
}
