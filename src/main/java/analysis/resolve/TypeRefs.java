package analysis.resolve;

import app.collect.Base;

public final class TypeRefs extends Base {

    public final Descriptor2 typeField;
    public final Key toStringRef;

    public TypeRefs(Descriptor cfg, int i) {
        this(cfg);
    }

    /**
     * Resolves the owner's static TYPE field and its toString method, whose method type is built
     * from the object class.
     */
    public TypeRefs(Descriptor cfg) {
        this.typeField = cfg.getStaticField(cfg.ownerClass, cfg.ownerType, "TYPE");
        this.toStringRef = cfg.findMethod(cfg.ownerClass, cfg.methodTypeOf(cfg.objectClass), "toString");
    }

    @Override
    public final Descriptor2 getTypeField() {
        return typeField;
    }
}
