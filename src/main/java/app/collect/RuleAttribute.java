/*
 * Gathers the annotations visited on a type parameter into a list and can replay them onto another
 * visitor.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/** The JVM extension node of a type parameter: its annotations. */
public final class RuleAttribute extends EnumEntryKind {
    public final List<AnnotationModel> annotations = new ArrayList<>(0);

    @Override
    public void visitAnnotation(AnnotationModel annotation) {
        annotations.add(annotation);
    }

    public List<AnnotationModel> value() {
        // The live list is returned, not a copy.
        return annotations;
    }

    /** Replays onto a visitor of the same extension. */
    public void accept(EnumEntryKind visitor) {
        // Annotations are replayed in visit order, and visitEnd is always called last, even when
        // the list is empty.
        annotations.forEach(visitor::visitAnnotation);
        visitor.visitEnd();
    }
}
