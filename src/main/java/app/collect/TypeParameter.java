package app.collect;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class TypeParameter extends TypeContext {
    public int index;
    public String name;
    public Bound upperBound;
    public Bound lowerBound;
    public final ArrayList annotations;

    public final Bound getUpperBound() {
        return this.upperBound;
    }

    public final int getIndex() {
        return this.index;
    }

    /**
     * Replaces any earlier upper bound with a new one.
     */
    @Override
    public final Frame newUpperBound(int index) {
        return this.upperBound = new Bound(index);
    }

    /**
     * Requires the lower bound to be set first, or getLowerBound throws. The upper bound is
     * optional. Annotations are mapped only when the target has a mapping for their type. The
     * target is closed last, after all copying.
     */
    public final void applyTo(TypeContext target) {
        Frame targetLowerBound = target.newLowerBound(this.getLowerBound().getPosition());
        if (targetLowerBound != null) {
            this.getLowerBound().setFrame(targetLowerBound);
        }

        Bound upperBound = this.upperBound;
        if (upperBound != null) {
            Frame targetUpperBound = target.newUpperBound(upperBound.getPosition());
            if (targetUpperBound != null) {
                upperBound.setFrame(targetUpperBound);
            }
        }

        Iterator annotationsIterator = this.annotations.iterator();

        while(annotationsIterator.hasNext()) {
            Source annotation = (Source)annotationsIterator.next();
            TypeMapping typeMapping = target.mapType(annotation.getType());
            if (typeMapping != null) {
                annotation.apply(typeMapping);
            }
        }

        target.close();
    }

    @Override
    public final TypeMapping mapType(TypeKind type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return (TypeMapping)Lookup.findMapping(this.annotations, type);
    }

    /**
     * Throws instead of returning null, because the lower bound has to be created through
     * newLowerBound first.
     */
    public final Bound getLowerBound() {
        Bound lowerBound = this.lowerBound;
        if (lowerBound == null) {
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }

        return lowerBound;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final Frame newLowerBound(int index) {
        return this.lowerBound = new Bound(index);
    }

    public TypeParameter(int index, String name) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.index = index;
        this.name = name;
        // Collects one source per registered extension and skips extensions that provide none.
        Iterable extensions = ExtensionRegistry.getExtensions();
        ArrayList sources = new ArrayList();

        for (Extension extension : (Iterable<Extension>) extensions) {
            Source source = ((MetadataSerializerExtension)extension).getSource();
            if (source != null) {
                sources.add(source);
            }
        }

        this.annotations = sources;
    }
}
