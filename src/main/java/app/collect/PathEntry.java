/*
 * Declares where resolution of a value's code begins and how a PathResolver is chosen for a given
 * class context and method.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;

/** Where RuleResolver starts in a value's code: its first instruction, and the path it selects in a method. */
public interface PathEntry {
    AbstractInstruction firstInstruction();

    PathResolver selectFor(ClassContext context, Context2 method);
}
