/*
 * Visits an annotation at the ASM9 API level, with a new AnnotationNode for the descriptor as the
 * delegate that every visit call reaches.
 */
package app.collect;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AnnotationNode;

/** An annotation of the type given, whose values are kept as they are visited (in ASM's AnnotationNode). */
public final class AnnotationCollector extends AnnotationVisitor {
    public AnnotationCollector(String descriptor) {
        super(Opcodes.ASM9, new AnnotationNode(descriptor));
    }
}
