/*
 * Wraps a single field descriptor. transform returns a new handler whose field went through the
 * transformer's transformConst and leaves this one unchanged, so a rewrite of the program reaches
 * the deferred field.
 */
package app.collect;

import analysis.resolve.Descriptor2;
import analysis.resolve.NodeTransformer;

/** The handler of a field whose policy is deferred: only the field, rewritten with the program. */
public final class LazyHandler extends Handler {
    public final Descriptor2 field;

    public LazyHandler(Descriptor2 field) {
        this.field = field;
    }

    @Override
    public Handler transform(NodeTransformer transformer) {
        return new LazyHandler(transformer.transformConst(field));
    }
}
