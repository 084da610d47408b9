package app.collect;

/**
 * Receives the values of one annotation (ASM's AnnotationVisitor): each call goes on to the
 * delegate, when there is one.
 */
public abstract class AnnotationVisitor extends org.objectweb.asm.AnnotationVisitor {
    protected AnnotationVisitor(int api, org.objectweb.asm.AnnotationVisitor delegate) {
        super(api, delegate);
    }
}
