/*
 * An immutable bundle of the context, the origin of the rules and the rule list; the list is
 * stored as given, so later changes to it show through.
 */
package app.graph;

import java.util.List;

import analysis.resolve.ClassContext;
import analysis.resolve.Origin;

/**
 * The rules to match against a program, with the program and where they were read from.
 */
public final class Plan {
    public final ClassContext<?> context;
    public final Origin origin;
    public final List<Directive> rules;

    public Plan(ClassContext<?> context, Origin origin, List<Directive> rules, int unused) {
        this.context = context;
        this.origin = origin;
        this.rules = rules;
    }
}
