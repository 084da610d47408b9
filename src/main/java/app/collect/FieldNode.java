/*
 * Records a type parameter: its access flags, name, id and variance, the upper bounds as they are
 * visited, and the annotations from its JVM extension. attach replays the parameter onto another
 * Scope3 in a fixed order. Each upper bound goes first, onto the frame the target makes for that
 * bound's flags. The annotations follow, only when the target's lookup yields an EnumEntryKind.
 * Closing the target comes last. setSignature does the same replay but skips a null target.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * A type parameter of the metadata model: flags, name, id, variance and upper bounds.
 */
public final class FieldNode extends Scope3 {
    public final int access;
    public final String name;
    public final int typeIndex;
    public final Variance variance;
    /**
     * Kept in the order findFrame was called, and replayed in that order.
     */
    public final List<TypeNode> upperBounds = new ArrayList<>(1);
    /** The annotations that the JVM extension records. */
    public final RuleAttribute annotations = new RuleAttribute();

    public FieldNode(int access, String name, int typeIndex, Variance variance) {
        this.access = access;
        this.name = name;
        this.typeIndex = typeIndex;
        this.variance = variance;
    }

    public final int getAccess() {
        return access;
    }

    public final String getName() {
        return name;
    }

    public final int getTypeIndex() {
        return typeIndex;
    }

    public final Variance getVariance() {
        return variance;
    }

    /** An upper bound. */
    @Override
    public final DelegatingTypeVisitor findFrame(int flags) {
        // Each call adds a new bound node, whatever the flags.
        return Collect.add(new TypeNode(flags), upperBounds);
    }

    /** The JVM extension: the annotations. */
    @Override
    public final Visitable lookup(Context3 type) {
        // Any other extension type gets null, so only EnumEntryKind data is recorded.
        return type == EnumEntryKind.TYPE ? annotations : null;
    }

    @Override
    public final void close() {
    }

    /** Replays the upper bounds and annotations onto the visitor, then closes it. */
    public final void attach(Scope3 visitor) {
        for (TypeNode bound : upperBounds) {
            bound.setSignature(visitor.findFrame(bound.flags));
        }
        // The annotations are replayed only when the target offers this extension; otherwise they
        // are dropped.
        if (visitor.lookup(EnumEntryKind.TYPE) instanceof EnumEntryKind jvm) {
            annotations.accept(jvm);
        }
        // Closing comes after the bounds and annotations, so the target has all its data before it
        // is closed.
        visitor.close();
    }

    /** Replays onto the visitor unless it is null. */
    public final void setSignature(Scope3 visitor) {
        if (visitor != null) {
            attach(visitor);
        }
    }
}
