/*
 * Holds the JVM signature and origin name set on it, and replays them onto another function
 * extension visitor through accept.
 */
package app.collect;

/**
 * The JVM extension node of a function: its JVM signature and, for a lambda, the class it was
 * compiled from.
 */
public final class ContractImpl extends FieldKind implements MixedContract, Constant, VisitableConstant {
    public MethodKey signature;
    public String originName;

    @Override
    public final void setMethod(MethodKey signature) {
        this.signature = signature;
    }

    @Override
    public final void setOriginName(String internalName) {
        originName = internalName;
    }

    /** Replays onto a function extension visitor. */
    @Override
    public final void accept(TreeVisitor visitor) {
        // Only a FieldKind has the setters to replay into; any other visitor fails with
        // IllegalArgumentException.
        if (!(visitor instanceof FieldKind)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        FieldKind target = (FieldKind) visitor;
        target.setMethod(signature);
        // A null origin name is skipped, so the target's setOriginName is never called with null.
        if (originName != null) {
            target.setOriginName(originName);
        }
        // finish comes last, after every value is set.
        target.finish();
    }
}
