/*
 * Sets ASM's inherited av field after construction; AnnotationVisitor forwards each visit call to
 * av, so later visits reach the new delegate.
 */
package visitor;

import org.objectweb.asm.AnnotationVisitor;

/**
 * An annotation visitor whose delegate is attached later: values visited before setDelegate are
 * not kept. name is the annotation's descriptor.
 */
public class DelegatingVisitor extends AnnotationVisitor {
    public final String name;

    public DelegatingVisitor(int api, String name) {
        super(api);
        this.name = name;
    }

    public void setDelegate(AnnotationVisitor delegate) {
        this.av = delegate;
    }
}
