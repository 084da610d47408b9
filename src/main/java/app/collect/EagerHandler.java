/*
 * Pairs a field descriptor with its HandlerPolicy. transform returns a new handler whose field has
 * passed through transformConst and whose policy is kept as it is.
 */
package app.collect;

import analysis.resolve.Descriptor2;
import analysis.resolve.NodeTransformer;

/** The handler of a field with the policy it was made under, rewritten with the program. */
public final class EagerHandler extends Handler {
    public final Descriptor2 field;
    public final HandlerPolicy policy;

    public EagerHandler(Descriptor2 field, HandlerPolicy policy) {
        this.field = field;
        this.policy = policy;
    }

    @Override
    public Handler transform(NodeTransformer transformer) {
        return new EagerHandler(transformer.transformConst(field), policy);
    }
}
