/*
 * A plain holder of two raw lists, stored as given without copying.
 */
package app.collect;

import java.util.List;

/** What a SpecBuilder gathers: the operations and the rules, in the order they were added. */
public final class RuleSpec {
    public final List ops;
    public final List rules;

    public RuleSpec(List ops, List rules) {
        this.ops = ops;
        this.rules = rules;
    }
}
