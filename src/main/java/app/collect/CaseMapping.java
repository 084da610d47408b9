/*
 * Pairs the block a string switch leads to with each string's case index; the LinkedHashMap keeps
 * the strings in insertion order.
 */
package app.collect;

import java.util.LinkedHashMap;

import analysis.resolve.ColumnRef;

/** What a search of a string switch's hash tests found: where the switch goes, and each string's case index. */
public final class CaseMapping {
    public final BasicBlock block;
    public final LinkedHashMap<ColumnRef, Integer> slots;

    public CaseMapping(BasicBlock block, LinkedHashMap<ColumnRef, Integer> slots) {
        this.block = block;
        this.slots = slots;
    }

    public static LinkedHashMap<ColumnRef, Integer> getSlotMap(CaseMapping mapping) {
        // Gives the mapping's own map, not a copy.
        return mapping.slots;
    }
}
