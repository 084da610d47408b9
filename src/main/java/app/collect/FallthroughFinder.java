/*
 * Walks the chain of hash-test blocks of a string switch until it reaches the switch on the case
 * index. At each block, a binary equal or not-equal comparison at the exit moves the walk to the
 * head of the block that EntryResolver resolves from the test. Any other exit must be a
 * PermutedBlock whose switched value is a Cluster, or the search fails. Every case index must have
 * its own target.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the hash tests of a string switch, from the block where one does not match, to the
 * switch on the case index that they all end in (as javac compiles a switch on strings).
 */
public final class FallthroughFinder {
    /** The switch's Fallthrough, or null when the blocks from there are not such a chain. */
    public Fallthrough matchPattern(BasicBlock block) {
        // The step limit ends the walk on chains that loop back or run too long, returning null.
        for (int steps = 0; block != null && steps < 10_000; steps++) {
            AbstractInstruction exit = block.getFlags();
            Comparison test = exit == null ? null : exit.comparison();
            // Unary tests and other comparison kinds do not continue the chain; they fall to the
            // switch check below.
            if (test != null && !test.isUnary() && (test.kind() == Comparison.Op.EQ || test.kind() == Comparison.Op.NE)) {
                block = EntryResolver.resolve(test).getHead();
                continue;
            }
            if (!(exit instanceof PermutedBlock) || !(((PermutedBlock) exit).value() instanceof Cluster)) {
                return null;
            }
            PermutedBlock cases = (PermutedBlock) exit;
            List<BasicBlock> successors = new ArrayList<>();
            for (int index = 0; index < cases.keys.length; index++) {
                // A case that leads to the fallthrough target means this is not the expected
                // case-index switch.
                if (cases.targetFor(index) == cases.fallthrough) {
                    return null;
                }
                // targetFor gives a successor position of the block, so case index 0 maps to
                // block.successors.get(targetFor(0)).
                successors.add(block.successors.get(cases.targetFor(index)));
            }
            return new Fallthrough(cases.defaultTarget(), (Cluster) cases.value(), successors);
        }
        return null;
    }
}
