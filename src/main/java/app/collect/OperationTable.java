/*
 * Groups a body's AbstractOperation instructions into lists by OperationKey, keeping the keys in
 * the order they were first seen through the LinkedHashMap. of walks every block's instructions
 * and lets each operation call record through visit, so each operation picks its own key.
 */
package app.collect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The operations of a body grouped by operation and type, as AbstractOperation.visit records them. */
public final class OperationTable {
    public final Map<OperationKey, List<AbstractOperation>> operations = new LinkedHashMap<>();

    public void record(OperationKey key, AbstractOperation operation) {
        // The first operation of a key creates its list, and later ones are appended in visit
        // order.
        operations.computeIfAbsent(key, k -> new ArrayList<>()).add(operation);
    }

    public List<AbstractOperation> get(OperationKey key) {
        // An absent key yields a new empty list that is not stored, so adding to it leaves the
        // table unchanged.
        return operations.getOrDefault(key, new ArrayList<>());
    }

    /** Records every operation of the body. */
    public static OperationTable of(FlowGraph body) {
        OperationTable table = new OperationTable();
        for (BasicBlock block : body.blocks) {
            for (AbstractInstruction instruction : block.instructions) {
                if (instruction instanceof AbstractOperation) {
                    ((AbstractOperation) instruction).visit(table);
                }
            }
        }
        return table;
    }
}
