/*
 * Holds one Columns object made from the descriptor factory, and create hands back that same
 * object every time. Columns turns a name into a ColumnRef through factory.columnRef.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;

/**
 * The names that a reader of class files looks up, made once through the item factory.
 */
public final class Schema {
    public final Columns columns;

    public Schema(Descriptor factory) {
        this.columns = new Columns(factory);
    }

    /** The names, as a call chain (ResolvedCall) interns its rendering through them. */
    public Columns create() {
        // This is not a new instance; every caller shares the one Columns.
        return columns;
    }

    /** Interns names through the factory. */
    public static final class Columns {
        private final Descriptor factory;

        public Columns(Descriptor factory) {
            this.factory = factory;
        }

        public ColumnRef column(String name) {
            return factory.columnRef(name);
        }
    }
}
