/*
 * Records a type parameter's index, name, lower and upper bounds and a list of extension sources,
 * then replays them onto another TypeContext. newLowerBound and newUpperBound create and store
 * fresh TypeNodes. applyTo asks the target for matching visitors, feeds each stored node into them
 * and then closes the target. The lower bound must be set before applyTo or getLowerBound is
 * called; the upper bound is optional.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class TypeParameter extends TypeContext {
    public int index;
    public String name;
    public TypeNode upperBound;
    public TypeNode lowerBound;
    public final ArrayList annotations;

    public final TypeNode getUpperBound() {
        return this.upperBound;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public final DelegatingTypeVisitor newUpperBound(int index) {
        // Each call replaces any earlier upper bound.
        return this.upperBound = new TypeNode(index);
    }

    public final void applyTo(TypeContext target) {
        DelegatingTypeVisitor targetLowerBound = target.newLowerBound(this.getLowerBound().getDescriptor());
        // A null visitor from the target means it declines the bound, so the bound is not passed
        // on.
        if (targetLowerBound != null) {
            this.getLowerBound().accept(targetLowerBound);
        }

        TypeNode upperBound = this.upperBound;
        if (upperBound != null) {
            DelegatingTypeVisitor targetUpperBound = target.newUpperBound(upperBound.getDescriptor());
            if (targetUpperBound != null) {
                upperBound.accept(targetUpperBound);
            }
        }

        Iterator annotationsIterator = this.annotations.iterator();

        while(annotationsIterator.hasNext()) {
            Source annotation = (Source)annotationsIterator.next();
            // Each source is applied only if the target maps its type; sources are visited in the
            // order they were loaded.
            Visitable typeMapping = target.mapType(annotation.getType());
            if (typeMapping != null) {
                annotation.apply(typeMapping);
            }
        }

        // close runs last, after the bounds and sources have been passed on.
        target.close();
    }

    @Override
    public final Visitable mapType(Context3 type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return Finder.find(this.annotations, type);
    }

    public final TypeNode getLowerBound() {
        TypeNode lowerBound = this.lowerBound;
        if (lowerBound == null) {
            // Reading the lower bound before newLowerBound has set it throws here.
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }

        return lowerBound;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final DelegatingTypeVisitor newLowerBound(int index) {
        return this.lowerBound = new TypeNode(index);
    }

    public TypeParameter(int index, String name) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.index = index;
        this.name = name;
        Iterable extensions = Extensions.load();
        ArrayList sources = new ArrayList();

        // Adds one source per loaded extension and drops extensions whose createSource returns
        // null. Each extension is cast to MetadataSerializerExtension.
        for (MetadataExtension extension : (Iterable<MetadataExtension>) extensions) {
            Source source = ((MetadataSerializerExtension)extension).createSource();
            if (source != null) {
                sources.add(source);
            }
        }

        this.annotations = sources;
    }
}
