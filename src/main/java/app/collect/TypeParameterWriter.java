/*
 * Fills one RecordBuilder, t, with a type parameter: the constructor writes its id, name index,
 * reified flag and variance. findFrame hands out a visitor for one upper bound, and its callback
 * appends the finished bound to t. lookup lets an extension write into the same t, and close
 * passes t to output, so bounds and extensions must be finished before close.
 */
package app.collect;

import kotlin.jvm.functions.Function1;

/**
 * Writes a type parameter into its message (RecordBuilder): id, name, whether it is reified,
 * variance and upper bounds, and the extensions' data; close hands the builder to the output.
 */
public final class TypeParameterWriter extends Scope3 {
    public final ExtensionSet c;
    public final Function1 output;
    public final RecordBuilder t = RecordBuilder.newBuilder();

    public TypeParameterWriter(int flags, String name, int id, Variance variance, ExtensionSet c, Function1 output) {
        this.c = c;
        this.output = output;
        t.setPrimaryValue(id);
        // The name is stored as the index that c gives for it, not as text.
        t.setNumberValue(c.getIndex(name));
        // Bit 0 of the flags: reified.
        if ((flags & 1) != 0) {
            t.setFlag(true);
        }
        // Invariant is left unset; any other variance maps to the Syntax constant of the same
        // name, which must exist or valueOf throws IllegalArgumentException.
        if (variance != Variance.INVARIANT) {
            t.setEncoding(Syntax.valueOf(variance.name()));
        }
    }

    /** An upper bound. */
    @Override
    public DelegatingTypeVisitor findFrame(int flags) {
        return new FlagSource(flags, c, bound -> {
            t.addMessages((MutableFlags) bound);
            return Status.OK;
        });
    }

    @Override
    public Visitable lookup(Context3 type) {
        return ExtensionSet.applySingleExtension(type, extension -> extension.createPropertyExtension(type, t, c));
    }

    @Override
    public void close() {
        output.invoke(t);
    }
}
