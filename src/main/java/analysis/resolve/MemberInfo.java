/*
 * Keeps a member's holder and name through the superclass, with 0 as its third argument, beside
 * its modifiers and signature; a static factory hands out a builder made with 0.
 */
package analysis.resolve;

import app.collect.Options2;

public final class MemberInfo extends JumpInsn {
    public static PlanBuilder createEmpty() {
        return new PlanBuilder(0);
    }

    public final Options2 modifiers;
    public final Signature signature;

    public MemberInfo(Key holder, Key name, Options2 modifiers, Signature signature) {
        super(holder, name, 0);
        this.modifiers = modifiers;
        this.signature = signature;
    }

    public final Options2 getModifiers() {
        return modifiers;
    }

    public final Signature getSignature() {
        return signature;
    }
}
