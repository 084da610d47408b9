/*
 * Models an instruction node by its opcode and a list of type annotations, which can be written to
 * a visitor or taken over from another node. Subclasses write the instruction itself in accept,
 * and the annotations are written by visitBase, which its two aliases call. Copying and kind each
 * come as a pair of methods that call one another, so a subclass overrides one method of each pair
 * and the other follows from it.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One instruction of a method held as a tree node (ASM's AbstractInsnNode): its opcode and the
 * type annotations on it. The subclasses name one slot in several ways: copy and substitute give
 * a copy, getKind and size the node's kind, and visitBase, writeChildren and visitAttached write
 * the annotations; each spelling answers through the one that a subclass overrides.
 */
public abstract class ConstantBase {
    public final int opcode;
    public final int column;
    /**
     * Kept in the order they were added, which is also the order in which visitBase writes them.
     */
    public final List<Annotation> annotations = new ArrayList<>();

    /** A type annotation on the instruction, with its element values as name/value pairs. */
    public static final class Annotation {
        public final int typeRef;
        public final TypePath typePath;
        public final String descriptor;
        public final boolean visible;
        /**
         * Each entry is a pair, with the element name at index 0 and its value at index 1.
         */
        public final List<Object[]> values = new ArrayList<>();

        public Annotation(int typeRef, TypePath typePath, String descriptor, boolean visible) {
            this.typeRef = typeRef;
            this.typePath = typePath;
            this.descriptor = descriptor;
            this.visible = visible;
        }
    }

    public ConstantBase(int opcode) {
        this.opcode = opcode;
        this.column = opcode;
    }

    /** Writes the instruction, then its annotations. */
    public abstract void accept(DelegatingVisitor visitor);

    public ConstantBase copy(Map labels) {
        return substitute(labels);
    }

    public ConstantBase substitute(Map labels) {
        return copy(labels);
    }

    public int getKind() {
        return size();
    }

    public int size() {
        return getKind();
    }

    public final void visitBase(DelegatingVisitor visitor) {
        for (Annotation annotation : annotations) {
            AnnotationVisitor values = visitor.visitInsnAnnotation(annotation.typeRef, annotation.typePath,
                    annotation.descriptor, annotation.visible);
            // A null visitor means the values are not wanted, so they are skipped and visitEnd is
            // not called.
            if (values != null) {
                for (Object[] value : annotation.values) {
                    values.visit((String) value[0], value[1]);
                }
                values.visitEnd();
            }
        }
    }

    public final void writeChildren(DelegatingVisitor visitor) {
        visitBase(visitor);
    }

    public final void visitAttached(DelegatingVisitor visitor) {
        visitBase(visitor);
    }

    /** Takes the other node's annotations; returns this node. */
    public final ConstantBase sameAs(ConstantBase other) {
        // The other node's annotation objects are shared rather than copied, and calling this
        // twice adds them twice.
        annotations.addAll(other.annotations);
        return this;
    }

    public final ConstantBase copyMeta(ConstantBase other) {
        return sameAs(other);
    }

    public final ConstantBase copyAttachedFrom(ConstantBase other) {
        return sameAs(other);
    }
}
