/*
 * Resolves, through a Descriptor, the members of a boxed type: its TYPE field, a declared toString
 * with an empty parameter list, and a public isNaN method. The handles are kept in final fields,
 * and getType returns the TYPE field.
 */
package analysis.resolve;

import app.collect.AbstractDescriptor;

public final class BoxedTypeSpec extends AbstractDescriptor {
    public final Descriptor2 type;
    public final Key toStringMethod, isNaNMethod;

    /**
     * The int argument is ignored, so this builds the same spec as the one-argument constructor.
     */
    public BoxedTypeSpec(Descriptor reflection, int enablePrevToken) {
        this(reflection);
    }

    public BoxedTypeSpec(Descriptor reflection) {
        type = reflection.findField(reflection.declaringClass, reflection.typeClass, "TYPE");
        var toStringParams = reflection.toTypes(reflection.emptyTypes);
        toStringMethod = reflection.declaredMethod(reflection.declaringClass, toStringParams, "toString");

        isNaNMethod = reflection.publicMethod(reflection.declaringType, reflection.name("isNaN"),
                reflection.interfaces, new Tag[]{reflection.returnType});
    }

    @Override
    public final Descriptor2 getType() {
        return type;
    }

}
