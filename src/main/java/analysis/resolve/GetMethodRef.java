package analysis.resolve;

import app.collect.Ref;

public final class GetMethodRef extends Ref {
    public GetMethodRef(Descriptor cfg, int i) {
        this(cfg);
    }

    /**
     * Looks up get on the receiver type with a method type built from the node kind.
     */
    public GetMethodRef(Descriptor cfg) {
        cfg.findMethod(cfg.receiverType, cfg.methodTypeOf(cfg.nodeKind), "get");
    }
}
