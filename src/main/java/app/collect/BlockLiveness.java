/*
 * Two mutable holders filled elsewhere: liveIn keeps values without duplicates in the order first
 * added, and pending is a deque.
 */
package app.collect;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

/** What is live where a block starts: the values in locals, and the values on the operand stack, bottom first. */
public final class BlockLiveness {
    public final Set<Block> liveIn = new LinkedHashSet<>();
    public final Deque<Block> pending = new ArrayDeque<>();
}
