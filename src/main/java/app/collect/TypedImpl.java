/*
 * Records what a type extension visitor is told, the raw flag and the annotations in arrival
 * order, so accept can replay the same calls onto another visitor.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * The JVM extension node of a type: whether it is raw, and its annotations.
 */
public final class TypedImpl extends TypeExtensionVisitor implements Typed {
    public boolean raw;
    public final List<AnnotationModel> annotations = new ArrayList<>(0);

    @Override
    public final void setFlag(boolean raw) {
        this.raw = raw;
    }

    @Override
    public final void visitAnnotation(AnnotationModel annotation) {
        annotations.add(annotation);
    }

    /** Replays onto a visitor of the same type. */
    public final void accept(Visitable visitor) {
        // Any other kind of visitor is refused before anything is written to it.
        if (!(visitor instanceof TypeExtensionVisitor)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        TypeExtensionVisitor target = (TypeExtensionVisitor) visitor;
        // The flag is always replayed, false when setFlag never ran; visitEnd comes last, after
        // every annotation.
        target.setFlag(raw);
        for (AnnotationModel annotation : annotations) {
            target.visitAnnotation(annotation);
        }
        target.visitEnd();
    }
}
