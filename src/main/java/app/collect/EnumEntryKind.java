/*
 * A visitor of a type parameter's annotations, tagged with one fixed Context3 type;
 * visitAnnotation is called for each annotation, then visitEnd, which does nothing unless
 * overridden.
 */
package app.collect;

/**
 * The JVM extension visitor of a type parameter: its annotations.
 */
public abstract class EnumEntryKind implements Visitable {
    public static final Context3 TYPE = new Context3(TypeKeys.forClass(EnumEntryKind.class));

    @Override
    public final Context3 getType() {
        return TYPE;
    }

    public abstract void visitAnnotation(AnnotationModel annotation);

    /** Called after every annotation. */
    public void visitEnd() {
    }
}
