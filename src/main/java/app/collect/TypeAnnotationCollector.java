/*
 * Records a type annotation into an ASM TypeAnnotationNode on the ASM9 API, which collects the
 * annotation's values as the visitor receives them; a missing type path is passed on as null.
 */
package app.collect;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.TypeAnnotationNode;

/** A type annotation: where it stands, the path into the type and the annotation's type; its values are kept as they are visited. */
public final class TypeAnnotationCollector extends AnnotationVisitor {
    public TypeAnnotationCollector(int typeRef, TypePath typePath, String descriptor) {
        super(Opcodes.ASM9, new TypeAnnotationNode(typeRef, typePath == null ? null : typePath.path, descriptor));
    }
}
