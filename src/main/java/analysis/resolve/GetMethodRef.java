package analysis.resolve;

import app.collect.MemberGroup;

public final class GetMethodRef extends MemberGroup {
    public GetMethodRef(Descriptor cfg, int i) {
        this(cfg);
    }

    /**
     * Looks up get on the receiver type with a method type built from the node kind.
     */
    public GetMethodRef(Descriptor cfg) {
        cfg.findMethod(cfg.referenceType, cfg.methodTypeOf(cfg.nodeKind), "get");
    }
}
