/*
 * Recognizes the chain of tests that a string switch compiles to. Each block compares a hash with
 * a constant and branches to an equals test against a string literal; a match flows into the block
 * of the index phi carrying a constant. The constructor fixes the expected second test (next), the
 * type factory, the phi and the switched value. search walks the chain and maps each string's
 * column reference to its case index.
 */
package app.collect;

import java.util.LinkedHashMap;

import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;

/**
 * Reads the hash tests of a string switch: for each, the string that its equals test compares the
 * value with and the case index that the match gives the index phi.
 */
public final class PatternSearch {
    public final BasicBlock next;
    public final Descriptor types;
    public final Cluster index;
    public final Block value;

    public PatternSearch(BasicBlock next, Descriptor types, Cluster index, Block value) {
        this.next = next;
        this.types = types;
        this.index = index;
        this.value = value;
    }

    /**
     * The strings and their case indexes from the hash test that ends the block on, which becomes
     * the block the string switch goes in; null when a test is not of the pattern.
     */
    public CaseMapping search(BasicBlock start) {
        LinkedHashMap<ColumnRef, Integer> slots = new LinkedHashMap<>();
        BasicBlock block = start;
        // The walk stops at the phi's block. The 10,000-step cap ends a chain that never reaches
        // that block, and the strings gathered so far are returned.
        for (int steps = 0; block != index.block && steps < 10_000; steps++) {
            Comparison hash = block.getFlags().comparison();
            // && binds before ||, so the head check against next applies only to the first block.
            if (hash == null || hash.isUnary() || block == start && EntryResolver.resolve(hash).getHead() != next) {
                return null;
            }
            // The equals test sits on the branch taken when the hashes match: the target for EQ,
            // the fallthrough for NE.
            BasicBlock test = (hash.kind() == Comparison.Op.EQ ? hash.getTarget() : hash.getFallthrough()).getHead();
            Comparison equal = test.getFlags().comparison();
            if (equal == null || !equal.isUnary() || !ValueChecks.isEquals(equal.left(), value, types)
                    || !(equal.left().instruction.getOperand(1).instruction instanceof StringLoad)) {
                return null;
            }
            String text = ((StringLoad) equal.left().instruction.getOperand(1).instruction).iterate().toString();
            // a comparison with zero: equals gave false when it holds for EQ, true for NE
            BasicBlock matched = equal.kind() == Comparison.Op.EQ ? equal.getFallthrough() : equal.getTarget();
            // The case index is the phi operand on the edge from the matched block. For example,
            // if matched is the third predecessor, operand 2 must be a constant; if matched is not
            // a predecessor at all, edge is -1 and the search fails.
            int edge = index.block.predecessors.indexOf(matched);
            Block constant = edge < 0 ? null : index.operands.get(edge);
            NumericConstant key = constant == null || constant.instruction == null ? null : constant.instruction.constant();
            Block hashed = hash.left().instruction instanceof NumericConstant ? hash.left() : hash.right();
            // The hash constant must equal the literal's hashCode, for example 97 for "a";
            // otherwise the chain does not have this shape.
            if (key == null || hashed.instruction.constant() == null || hashed.instruction.constant().value() != text.hashCode()) {
                return null;
            }
            // A string seen twice keeps its first place in the map but takes the later index.
            slots.put(types.columnRef(text), key.value());
            block = EntryResolver.resolve(hash).getHead();
        }
        return new CaseMapping(start, slots);
    }
}
