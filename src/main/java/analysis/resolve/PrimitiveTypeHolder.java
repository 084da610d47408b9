package analysis.resolve;

import app.collect.BaseNode;

public final class PrimitiveTypeHolder extends BaseNode {
    public final Descriptor2 type;
    public final Key toStringMethod;

    /**
     * The int argument is ignored; this is the same as the one-argument constructor.
     */
    public PrimitiveTypeHolder(Descriptor c, int i) {
        this(c);
    }

    // The owner's TYPE field and its toString method
    public PrimitiveTypeHolder(Descriptor c) {
        this.type = c.findField(c.owner, c.nameSpec, "TYPE");
        this.toStringMethod = c.findMethod(c.owner, c.arrayOf(c.returnType), "toString");
    }

    @Override
    public Descriptor2 getType() {
        return type;
    }
}
