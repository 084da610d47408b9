/*
 * Bundles what compacting one method produced: its Context2, a count, and the renumbered entries,
 * edit ops and moves, held as the given lists.
 */
package app.collect;

import java.util.List;

import analysis.resolve.Context2;

/** A method's remapping after compaction: its entries, edit ops and moves, renumbered. */
public final class Remap {
    public final Context2 context;
    public final int count;
    public final List<Item2> entries;
    public final List<Edit> ops;
    public final List<Edit> moves;

    /** The int argument is ignored. */
    public Remap(Context2 context, int count, List<Item2> entries, List<Edit> ops, List<Edit> moves, int unused) {
        this.context = context;
        this.count = count;
        this.entries = entries;
        this.ops = ops;
        this.moves = moves;
    }
}
