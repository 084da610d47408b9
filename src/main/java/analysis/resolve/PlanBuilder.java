/*
 * Collects a source, target and policy through chained setters and turns them, with the inherited
 * key, into a MemberInfo; the policy starts as Signature.empty(), so build works without
 * setPolicy.
 */
package analysis.resolve;

import app.collect.Options2;

public final class PlanBuilder extends PlanBase {
    // Assertion checks are permanently disabled.
    private static final boolean assertionsOff;
    public Options2 target;
    public Signature policy;

    static {
        assertionsOff = true;
    }

    public PlanBuilder(int unused) {
        this();
    }

    public PlanBuilder() {
        this.policy = Signature.empty();
    }

    public PlanBase setSource(LabeledNode value) {
        source = value;
        return this;
    }

    public PlanBuilder setTarget(Options2 value) {
        target = value;
        return this;
    }

    public PlanBuilder setPolicy(Signature value) {
        policy = value;
        return this;
    }

    public MemberInfo build() {
        if (!assertionsOff && source == null) {
            throw new AssertionError();
        }
        // Source and key are both cast to Key, so build throws ClassCastException if either holds
        // a non-Key object.
        return new MemberInfo((Key) source, (Key) key, target, policy);
    }
}
