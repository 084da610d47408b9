/*
 * Receives the JVM extension data of a type, the raw flag and each annotation, and then visitEnd.
 */
package app.collect;

/**
 * The JVM extension visitor of a type: whether it is raw, and its annotations.
 */
public abstract class TypeExtensionVisitor implements Handle {
    public static final Context3 TYPE = new Context3(TypeKeys.forClass(TypeExtensionVisitor.class));

    @Override
    public final Context3 getType() {
        // Final, so every subclass reports the one shared key held in TYPE.
        return TYPE;
    }

    public abstract void setFlag(boolean raw);

    public abstract void visitAnnotation(AnnotationModel annotation);

    /** Called after every annotation. */
    public void visitEnd() {
    }
}
