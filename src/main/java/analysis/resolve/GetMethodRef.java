package analysis.resolve;

import app.collect.MemberGroup;

public final class GetMethodRef extends MemberGroup {
    public final Key getMethod;

    public GetMethodRef(Descriptor cfg, int i) {
        this(cfg);
    }

    /**
     * Looks up get on the receiver type with a method type built from the node kind, and keeps it.
     */
    public GetMethodRef(Descriptor cfg) {
        this.getMethod = cfg.findMethod(cfg.referenceType, cfg.methodTypeOf(cfg.nodeKind), "get");
    }
}
