/*
 * Builds a CodeBlockEmitter for a block whose terminator is a jump, or returns null as soon as a
 * step fails to line up. The emitter pairs the fallthrough block, the insertion block found by the
 * search, a map from each found key to a fallthrough successor, and the first input of the jump
 * operand that matched the descriptor.
 */
package app.collect;

import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Coordinates EntryResolver → FallthroughFinder → PatternSearch over a block,
 * producing a CodeBlockEmitter.
 *
 * @see PatternSearch
 * @see FallthroughFinder
 * @see EntryResolver
 */
public final class PatternMatcher {

    /**
     * Always true, so each check guarded by it returns null instead of throwing AssertionError.
     */
    private static final boolean assertionsOff = true;

    public PatternMatcher(Descriptor body, int ignored) {
        this(body);
    }

    public PatternMatcher(Descriptor body) {
        this.descriptor = body;
    }

    /**
     * The jump operand must match this through ValueChecks; it is also handed to PatternSearch.
     */
    public final Descriptor descriptor;

    /**
     * Runs the full three-step traversal sequence and produces a CodeBlockEmitter.
     *
     * Returns null when no fallthrough or insertion block is found, or when the
     * search result does not line up with the fallthrough successors.
     */
    public final CodeBlockEmitter matchPattern(BasicBlock caller) {
        if (!(caller.getFlags() instanceof JumpInstruction)) return null;
        BasicBlock nb = EntryResolver.resolve((JumpInstruction) caller.getFlags()).getHead();
        Fallthrough fallthrough = new FallthroughFinder().matchPattern(nb);
        if (fallthrough == null) return null;
        if (Fallthrough.getBlock(fallthrough) == null) {
            if (assertionsOff) return null;
            throw new AssertionError("Expected to find a fallthrough block");
        }
        AbstractInstruction k = caller.getFlags();
        Descriptor b = this.descriptor;
        Block arg;
        // Picks the operand to search on: for a conditional, its left side if it matches the
        // descriptor, else its right side when the comparison has two sides; for a selection, its
        // value; otherwise none.
        if (k.isConditional()) {
            Comparison compare = k.comparison();
            arg = compare.left();
            if (!ValueChecks.matches(arg, b)) {
                if (!compare.isUnary()) {
                    arg = compare.right();
                    if (!ValueChecks.matches(arg, b)) arg = null;
                } else arg = null;
            }
        } else if (k.asSelection() != null) {
            arg = k.asSelection().value();
            if (!ValueChecks.matches(arg, b)) arg = null;
        } else arg = null;
        if (!assertionsOff && !ValueChecks.matches(arg, this.descriptor)) {
            throw new AssertionError();
        }
        if (arg == null) return null;
        // The first input of the matched operand's instruction is what PatternSearch tracks and
        // what the emitter receives.
        Block fresh = arg.instruction.getOperand(0);
        CaseMapping result = new PatternSearch(nb, this.descriptor, Fallthrough.getCluster(fallthrough), fresh).search(caller);
        if (result == null) return null;
        if (result.block == null) {
            if (assertionsOff) return null;
            throw new AssertionError("Expected to find an insertion block");
        }
        // The search must yield exactly one key per fallthrough successor by count; for example
        // three keys against four successors gives null.
        if (CaseMapping.getSlotMap(result).size() != Fallthrough.getSuccessors(fallthrough).size()) return null;
        LinkedHashMap targets = toBlockMap(result, fallthrough);
        if (targets == null) return null;
        return new CodeBlockEmitter(Fallthrough.getBlock(fallthrough), result.block, targets, fresh);
    }

    // Maps every key of the search result to the fallthrough successor at its index.
    private LinkedHashMap toBlockMap(CaseMapping mapping, Fallthrough fallthrough) {
        // LinkedHashMap keeps the keys in the order the slot map yields them; one key whose index
        // points at a null successor makes the whole result null.
        LinkedHashMap targets = new LinkedHashMap();

        Iterator iterator = CaseMapping.getSlotMap(mapping).keySet().iterator();
        while (iterator.hasNext()) {
            ColumnRef cluster = (ColumnRef) iterator.next();
            int index = CaseMapping.getSlotMap(mapping).get(cluster);
            BasicBlock basicBlock = Fallthrough.getSuccessors(fallthrough).get(index);
            if (basicBlock == null) {
                return null;
            }

            targets.put(cluster, basicBlock);
        }

        return targets;
    }
}
