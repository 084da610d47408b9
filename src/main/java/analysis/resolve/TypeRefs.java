/*
 * Resolves once, at construction, the static TYPE field on the boxed class typed by the owner
 * type, and the boxed class's toString with a type built from the object class.
 */
package analysis.resolve;

import app.collect.AbstractDescriptor;

public final class TypeRefs extends AbstractDescriptor {

    public final Descriptor2 typeField;
    public final Key toStringRef;

    public TypeRefs(Descriptor cfg, int i) {
        this(cfg);
    }

    public TypeRefs(Descriptor cfg) {
        this.typeField = cfg.getStaticField(cfg.boxedClass, cfg.ownerType, "TYPE");
        this.toStringRef = cfg.findMethod(cfg.boxedClass, cfg.methodTypeOf(cfg.objectClass), "toString");
    }

    @Override
    public final Descriptor2 getTypeField() {
        return typeField;
    }
}
