/*
 * Collects four values through chained setters and hands them to BranchInsn in build. Each setter
 * returns the builder itself, and withType and withBranch are other names for setTrue and
 * setFalse.
 */
package analysis.resolve;

/**
 * Builder of a field lookup result: replacement is the reference, original the rebound
 * reference, trueLabel the type a read is cast to and falseLabel the type a write is cast to.
 */
public class BranchBuilder {
    public Descriptor2 replacement;
    public Descriptor2 original;
    public Tag trueLabel;
    public Tag falseLabel;

    /** The int argument is ignored. */
    public BranchBuilder(int unused) {
    }

    public final BranchBuilder withOperand(Descriptor2 reference) {
        replacement = reference;
        return this;
    }

    public final BranchBuilder withValue(Descriptor2 reboundReference) {
        original = reboundReference;
        return this;
    }

    public final BranchBuilder setTrue(Tag readCastType) {
        trueLabel = readCastType;
        return this;
    }

    public final BranchBuilder withType(Tag readCastType) {
        return setTrue(readCastType);
    }

    public final BranchBuilder setFalse(Tag writeCastType) {
        falseLabel = writeCastType;
        return this;
    }

    public final BranchBuilder withBranch(Tag writeCastType) {
        return setFalse(writeCastType);
    }

    /**
     * Each call makes a new BranchInsn from the current fields, so build can run more than once. A
     * later setter call does not change an instruction that was already built.
     */
    public final BranchInsn build() {
        return new BranchInsn(replacement, original, trueLabel, falseLabel);
    }
}
