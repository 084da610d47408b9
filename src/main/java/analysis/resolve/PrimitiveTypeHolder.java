package analysis.resolve;

import app.collect.BaseNode;

public final class PrimitiveTypeHolder extends BaseNode {
    public final ClassType type;
    public final FontFace toStringMethod;

    /**
     * The int argument is ignored; this is the same as the one-argument constructor.
     */
    public PrimitiveTypeHolder(ReflectionContext c, int i) {
        this(c);
    }

    // The owner's TYPE field and its toString method
    public PrimitiveTypeHolder(ReflectionContext c) {
        this.type = c.findField(c.owner, c.nameSpec, "TYPE");
        this.toStringMethod = c.findMethod(c.owner, c.arrayOf(c.returnType), "toString");
    }

    @Override
    public ClassType getType() {
        return type;
    }
}
