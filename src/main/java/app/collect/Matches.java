/*
 * Describes a set of matched rules that is assembled through its Builder, operand by operand, and
 * then visited link by link with each link's outcome in a ClassContext.
 */
package app.collect;

import java.util.function.BiConsumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Link;

/** The rules that matched an operand, each with the outcome for its link (RuleResolver). */
public interface Matches {
    boolean isEmpty();

    void forEach(ClassContext context, BiConsumer<Link, RuleOutcome> action);

    /** Rules to match, narrowed by what they are matched with. */
    interface Builder {
        Builder withOperand(RuleOperand operand);

        Matches build();
    }
}
