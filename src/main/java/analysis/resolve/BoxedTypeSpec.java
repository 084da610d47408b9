package analysis.resolve;

import app.collect.AbstractDescriptor;

public final class BoxedTypeSpec extends AbstractDescriptor {
    public final ClassType type;
    public final FontFace toStringMethod, isNaNMethod;

    // The int argument is ignored.
    public BoxedTypeSpec(ReflectionContext reflection, int enablePrevToken) {
        this(reflection);
    }

    /**
     * Resolves the TYPE field, the no-argument toString and the public isNaN once, so later uses
     * read the stored results.
     */
    public BoxedTypeSpec(ReflectionContext reflection) {
        type = reflection.findField(reflection.declaringClass, reflection.typeClass, "TYPE");
        var toStringParams = reflection.toTypes(reflection.emptyTypes);
        toStringMethod = reflection.declaredMethod(reflection.declaringClass, toStringParams, "toString");

        isNaNMethod = reflection.publicMethod(reflection.declaringType, reflection.name("isNaN"),
                reflection.interfaces, new ClassLike[]{reflection.returnType});
    }

    @Override
    public final ClassType getType() {
        return type;
    }

}
