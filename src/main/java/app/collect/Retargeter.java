/*
 * Hook that emits implementation output for each block of a class's analysis graph through a
 * CodeLowerer bound to the same class.
 */
package app.collect;


import analysis.resolve.ClassContext;

public final class Retargeter implements Hook {
    private static final boolean assertionsOff = true;

    public final ClassContext source;

    public final CodeLowerer retargeterName;

    public Retargeter(ClassContext source) {
        this.source = source;
        retargeterName = new CodeLowerer(source);
    }

    @Override
    public final void apply(Program builder, Listener listener) {
        // Each value in the graph's block map is passed to emitImplements together with the
        // listener.
        for (PageIndex method : source.analysis().graph.getBlocks().values()) {
            retargeterName.emitImplements(method, listener);
        }
    }

    @Override
    public final String name() {
        return "$retargeter$";
    }

    /**
     * Returns null when the graph has no blocks, so callers must handle a missing hook, and the
     * finality check is skipped while assertionsOff is true.
     */
    public static Retargeter create(ClassContext context) {
        if (!assertionsOff && !context.analysis().graph.isFinal()) {
            throw new AssertionError();
        } else {
            return context.analysis().graph.getBlocks().isEmpty() ? null
                    : new Retargeter(context);
        }
    }
}
