/*
 * Collects ops and rules in insertion order and passes both lists to a new RuleSpec. The add
 * methods return this so that calls can be chained.
 */
package app.collect;

import java.util.ArrayList;

public final class SpecBuilder {
	public final ArrayList ops = new ArrayList();
	public final ArrayList rules = new ArrayList();

	public final RuleSpec build() {return new RuleSpec(ops, rules);}
	public final SpecBuilder addRule(Rule rule) {rules.add(rule); return this;}
	public final SpecBuilder addOp(Op op) {ops.add(op); return this;}
}
