package app.collect;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import analysis.resolve.ColumnRef;

public final class CodeBlockEmitter {
    public final BasicBlock base, exit;

    public final Map blocks;
    public final Block position;

    public CodeBlockEmitter(BasicBlock base, BasicBlock exit,
            LinkedHashMap blocksMap, Block block) {
        this.base = base;
        this.exit = exit;
        this.blocks = blocksMap;
        this.position = block;
    }

    /**
     * Rebuilds the exit block's successors. The old ones are unlinked, then one is added per
     * distinct head block in map order, with base added last.
     */
    public final void emit(FlowGraph code) {

        for (BasicBlock h : new java.util.ArrayList<>(exit.successors)) {
            // Unlink each successor from the exit block.
            BlockEmitter.unlink(exit, h);
        }
        exit.successors.clear();

        ColumnRef[] predicates = new ColumnRef[this.blocks.size()];
        int blockHeads[] = new int[this.blocks.size()];
        BlockIndexMap map = new BlockIndexMap();
        // Head indices are successor indices and start at 0, as the successors were just cleared.
        // With three distinct heads, blockHeads is {0, 1, 2} and base ends at 3.
        int base = this.exit.successors.size();

        int index = 0;
        for (Map.Entry<ColumnRef, BasicBlock> entry : (Set<Map.Entry<ColumnRef, BasicBlock>>) this.blocks.entrySet()) {
            predicates[index] = entry.getKey();
            BasicBlock head = entry.getValue();
            // A head already in map reuses its index, so it is linked only once.
            if (map.containsKey(head)) {
                blockHeads[index] = map.get(head);
            } else {
                blockHeads[index] = base;
                // First use of this head: give it the next index and link it from the exit block.
                map.put(base, head);
                this.exit.addSuccessor(head);
                base += 1;
            }
            index += 1;
        }
        this.exit.addSuccessor(this.base);

        AbstractInstruction node = this.exit.getFlags();
        // Here base is one past the last index handed out.
        ArrayBlock region = new ArrayBlock(this.position, predicates, blockHeads, base);
        node.getOwner().emitTo(code, node).markVisited(region, null);
    }
}
