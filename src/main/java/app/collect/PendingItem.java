/*
 * Declares a comparable unit of pending work that names an output and a reference; the output's
 * addTo takes that reference together with a class context.
 */
package app.collect;

import analysis.resolve.ClassContext;

/** Work that a class graph (ClassGraphWriter) writes, in order, before its mappings: its reference goes to its output. */
public interface PendingItem extends Comparable {
    Output getOutput();

    Object getRef();

    /** Where a pending item's reference is added. */
    interface Output {
        void addTo(Object ref, ClassContext context);
    }
}
