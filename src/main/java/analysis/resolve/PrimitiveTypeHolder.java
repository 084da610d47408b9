/*
 * Looks up a TYPE field and a toString method on a descriptor's declaring class once, at
 * construction, and reports the field as this holder's type.
 */
package analysis.resolve;

import app.collect.AbstractDescriptor;

public final class PrimitiveTypeHolder extends AbstractDescriptor {
    public final Descriptor2 type;
    public final Key toStringMethod;

    /**
     * The int argument is ignored; construction goes through the one-argument constructor.
     */
    public PrimitiveTypeHolder(Descriptor c, int i) {
        this(c);
    }

    // The owner's TYPE field and its toString method
    public PrimitiveTypeHolder(Descriptor c) {
        this.type = c.findField(c.declaringClass, c.nameSpec, "TYPE");
        this.toStringMethod = c.findMethod(c.declaringClass, c.arrayOf(c.returnType), "toString");
    }

    @Override
    public Descriptor2 getType() {
        return type;
    }
}
