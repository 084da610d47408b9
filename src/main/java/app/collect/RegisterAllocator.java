/*
 * Assigns local-variable slots to live intervals with a linear scan, and tracks the slot values
 * and operand stack each basic block sees. allocate passes blockStates and pendingNodes to
 * Spiller.spill, then polls the intervals from unhandledQueue. At each interval's start it moves
 * earlier intervals between activeNodes and inactiveNodes, and it reserves slots in freeSlots
 * through assignSlot. slotOf reads the registers that assignSlot stores, so the frame-state
 * methods depend on allocate having run for the intervals they touch. Block states are either
 * built lazily by getBlockState from the liveness in blockStates or stored by simulateBlock from
 * predecessors, and all merges combine values through a tag merge.
 */
package app.collect;

import analysis.spill.Interval;
import analysis.spill.Spiller;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeSet;

public final class RegisterAllocator extends Allocator {
    /**
     * Set to true in the static initializer and never changed, so every check in this class
     * guarded by !$assertionsOff is skipped and its AssertionError is never thrown.
     */
    private static final boolean $assertionsOff;
    /**
     * Raw identity map from block to its BlockLiveness entry, which holds a liveIn set and a
     * pending deque; it is created in allocate, handed to Spiller.spill, then read by
     * addBlockSlots and createBlockState.
     */
    public IdentityHashMap blockStates;
    /**
     * Frame state per block, either stored by simulateBlock or created lazily by getBlockState
     * from liveness; mergeInto changes the stored maps and lists in place.
     */
    public final HashMap<BasicBlock, BlockState> stateByBlock;
    /**
     * Intervals to allocate; their contents are copied into unhandledQueue right after
     * Spiller.spill, and the list is passed again to Spiller.finish in verbose mode.
     */
    public final ArrayList<Interval> pendingNodes;
    /**
     * Intervals whose slots are taken at the current scan position; their slots, plus the next
     * slot for wide values, are absent from freeSlots.
     */
    public final LinkedList<Interval> activeNodes;
    /**
     * Intervals that have started but do not cover the current position; their slots are back in
     * freeSlots, so any new assignment checks them for overlap.
     */
    public final LinkedList<Interval> inactiveNodes;
    /**
     * Intervals not yet given a slot, polled in the queue's natural order; assignSlot also hands
     * it to the assign calls on neighbouring clusters.
     */
    public final PriorityQueue<Interval> unhandledQueue;
    /**
     * Unused slots below nextSlot; during the candidate search in allocate it is trimmed and then
     * replaced by a saved copy.
     */
    public TreeSet<Integer> freeSlots;
    /**
     * One past the highest slot handed out so far; findFreeSlot falls back to it when no free slot
     * fits.
     */
    public int nextSlot;
    /**
     * Highest slot index used, counting the second slot of a wide value; getSlotCount adds one to
     * it.
     */
    public int maxRegister;
    /**
     * Last slot given to an Argument interval, or -1 before allocate or when there were none;
     * findFreeSlot never starts a wide pair at it.
     */
    public int spillBoundary;
    public final analysis.resolve.ClassContext context;
    public final FlowGraph cfg;
    public final FrameValues valueFactory;

    static {
        $assertionsOff = true;
    }

    public RegisterAllocator(analysis.resolve.ClassContext context, FlowGraph cfg, FrameValues valueFactory) {
        super();
        this.stateByBlock = new HashMap<>();
        this.pendingNodes = new ArrayList<>();
        this.activeNodes = new LinkedList<>();
        this.inactiveNodes = new LinkedList<>();
        this.unhandledQueue = new PriorityQueue<>();
        this.freeSlots = new TreeSet<>();
        this.nextSlot = 0;
        this.maxRegister = 0;
        this.spillBoundary = -1;
        this.context = context;
        this.cfg = cfg;
        this.valueFactory = valueFactory;
    }

    /**
     * Picks a slot without reserving it, because assignSlot does the reserving. With no free slots
     * it returns nextSlot, and a narrow value gets the lowest free slot. A wide value gets the
     * lowest free slot other than spillBoundary whose successor is free or equals nextSlot, and
     * otherwise nextSlot. Example: free {1,3,4}, nextSlot 6, spillBoundary 3. Slot 1 fails because
     * 2 is taken, 3 is skipped, and 4 fails because 5 is neither free nor 6, so 6 is returned.
     */
    public final int findFreeSlot(boolean wide) {
        if(!this.freeSlots.isEmpty()) {
            if(wide) {
                // A wide value also needs the slot right after the chosen one
                Iterator<Integer> slots = this.freeSlots.iterator();
                while(slots.hasNext()) {
                    Integer slot = slots.next();
                    if(this.freeSlots.contains(slot.intValue() + 1) || this.nextSlot == slot.intValue() + 1) {
                        if(slot.intValue() == this.spillBoundary) {
                            continue;
                        }

                        return slot.intValue();
                    }
                }

                // No pair fits inside the free set, so the pair starts at the top of the frame.
                return this.nextSlot;
            }
            else {
                return this.freeSlots.first().intValue();
            }
        }

        return this.nextSlot;
    }

    /**
     * Runs the whole allocation. After Spiller.spill, the Argument intervals at the head of the
     * queue are placed first, spillBoundary is fixed, and then each remaining interval is handled
     * at its start position. The frame-state methods rely on the registers set here.
     */
    public final void allocate() {
        // First pass over every instruction: assertFalse receives true for each non-null output
        // block unless that block is an IndexedSlot or ReservedSlot.
        Iterator<AbstractInstruction> instructions = new ChainedIterator(this.cfg);
        while(instructions.hasNext()) {
            Block output = instructions.next().getBlock();
            boolean reserved = false;
            if(output == null) {
                continue;
            }

            if((output instanceof IndexedSlot)) {
                reserved = true;
            }
            else if(output instanceof ReservedSlot) {
                reserved = true;
            }

            output.assertFalse(!reserved);
        }

        // Snapshot of the block list taken before Spiller.spill runs; it is used only by
        // Spiller.finish in verbose mode.
        Buffer2 buffer = Buffer2.copyOf(this.cfg.blocks);
        this.blockStates = new IdentityHashMap();
        Spiller.spill(this.context, this.cfg, this.blockStates, this.pendingNodes);
        // The queue is filled only from pendingNodes, so an interval is scanned only if it is in
        // that list after spill.
        this.unhandledQueue.addAll(this.pendingNodes);
        // Intervals of split clusters get their slots before all others
        while(!this.unhandledQueue.isEmpty() && this.unhandledQueue.peek().cluster().instruction instanceof Argument) {
            // Only the leading run is taken: the loop stops at the first head that is not an
            // Argument, and fixedRegister is not consulted here.
            Interval interval = this.unhandledQueue.poll();
            // freeSlots is still empty at this point, so each Argument interval takes nextSlot and
            // they pack from slot 0 in queue order; for example int, long, int get 0, 1-2 and 3,
            // and spillBoundary then becomes 3.
            this.assignSlot(interval, this.findFreeSlot(interval.type().isWide()));
        }

        // nextSlot only grows, so this is the last slot the Argument intervals occupy, or -1 when
        // there were none.
        this.spillBoundary = this.nextSlot - 1;
        while(!this.unhandledQueue.isEmpty()) {
            Interval current = this.unhandledQueue.poll();
            if(!(RegisterAllocator.$assertionsOff) && current.cluster().instruction instanceof Argument) {
                throw new AssertionError();
            }

            // Every active and inactive interval is re-examined against this position before a
            // slot is chosen for current.
            int position = current.start();
            Iterator<Interval> nodes = this.activeNodes.iterator();
            while(nodes.hasNext()) {
                Interval node = nodes.next();
                // The interval has ended, so its slot, and the following slot when it is wide, go
                // back to freeSlots and it leaves the scan.
                if(position >= node.end()) {
                    nodes.remove();
                    int register = node.register();
                    this.freeSlots.add(register);
                    if(node.type().isWide()) {
                        this.freeSlots.add(register + 1);
                    }

                    continue;
                }

                // The interval is still alive but in a hole at this position: its slot is freed,
                // but it stays in inactiveNodes so that overlapping candidates can still be
                // rejected.
                if(!node.coversAt(position)) {
                    if(!(RegisterAllocator.$assertionsOff) && node.register() == 0x80000000) {
                        throw new AssertionError();
                    }

                    nodes.remove();
                    this.inactiveNodes.add(node);
                    int register = node.register();
                    this.freeSlots.add(register);
                    if(node.type().isWide()) {
                        this.freeSlots.add(register + 1);
                    }
                }
            }

            nodes = this.inactiveNodes.iterator();
            while(nodes.hasNext()) {
                Interval node = nodes.next();
                // The interval ended while inactive; its slot was already released when it became
                // inactive.
                if(position >= node.end()) {
                    nodes.remove();
                    continue;
                }

                // The interval is still in a hole, so it keeps waiting in inactiveNodes.
                if(!node.coversAt(position)) {
                    continue;
                }

                nodes.remove();
                if(!(RegisterAllocator.$assertionsOff) && node.register() == 0x80000000) {
                    throw new AssertionError();
                }

                // The interval covers the position again, so it reclaims its register by removing
                // it, and its second half when wide, from freeSlots.
                this.activeNodes.add(node);
                int register = node.register();
                this.freeSlots.remove(register);
                if(node.type().isWide()) {
                    this.freeSlots.remove(register + 1);
                }
            }

            // The fixed register is usable only if it is free and no overlapping inactive interval holds it
            boolean useFixed = false;
            if(current.fixedRegister() != null) {
                boolean wide = current.type().isWide();
                int fixed = current.fixedRegister();
                if(this.freeSlots.contains(fixed) && (!wide || this.freeSlots.contains(fixed + 1))) {
                    Iterator<Interval> inactive = this.inactiveNodes.iterator();
                    while(true) {
                        if(!inactive.hasNext()) {
                            useFixed = true;
                            break;
                        }
                        else {
                            Interval other = inactive.next();
                            if(!other.fitsAt(fixed, wide)) {
                                continue;
                            }

                            if(other.intersect(current) == -1) {
                                continue;
                            }

                            break;
                        }
                    }
                }
            }

            // A fixed register that is taken or blocked is not forced; the interval falls through
            // to the ordinary search below.
            if(useFixed) {
                this.assignSlot(current, current.fixedRegister());
                continue;
            }

            boolean wide = current.type().isWide();
            // freeSlots is trimmed while candidates are rejected, so this copy is kept to restore
            // the rejected slots once a slot is found.
            TreeSet<Integer> savedSlots = new TreeSet<>(this.freeSlots);
            while(true) {
                int candidate = this.findFreeSlot(wide);
                boolean conflict = false;
                Iterator<Interval> inactive = this.inactiveNodes.iterator();
                while(true) {
                    if(!inactive.hasNext()) {
                        break;
                    }
                    else {
                        Interval other = inactive.next();
                        if(!other.fitsAt(candidate, wide)) {
                            continue;
                        }

                        // An intersect result of -1 means no overlap, so only inactive intervals
                        // that fit the candidate slot and overlap current count as a conflict.
                        if(current.intersect(other) == -1) {
                            continue;
                        }

                        conflict = true;
                        break;
                    }
                }

                if(!conflict) {
                    this.freeSlots = savedSlots;
                    this.assignSlot(current, candidate);
                    break;
                }

                // The conflicting candidate is dropped from the working set so the next
                // findFreeSlot call moves on. With free {2,5} and an inactive interval blocking 2,
                // the second pass picks 5, freeSlots is reset to {2,5}, and assignSlot leaves {2}.
                this.freeSlots.remove(candidate);
            }
        }

        // Spiller.finish runs only when the verbose option is set, and it receives the pre-spill
        // block snapshot.
        if(this.context.getOptions().getFlags().verbose) {
            Spiller.finish(this.cfg, buffer, this.pendingNodes, this, this.blockStates);
        }
    }

    /**
     * Records clusters in the block's BlockLiveness entry. Fixed clusters are appended to the
     * pending deque in list order, which createBlockState turns into the stack; the others go into
     * the liveIn set, which becomes the slot map. The entry is cast and used without a null check,
     * so blockStates must already hold the block.
     */
    public final void addBlockSlots(BasicBlock block, List clusters) {
        for(Cluster cluster : (List<Cluster>) clusters) {
            if(cluster.isFixed()) {
                ((BlockLiveness) this.blockStates.get(block)).pending.addLast(cluster);
            }
            else {
                ((BlockLiveness) this.blockStates.get(block)).liveIn.add(cluster);
            }
        }
    }

    /**
     * Two blocks match only when their labels are equal, with both null counting as equal. Their
     * stacks must also have the same size and the same channel, compared by identity, at each
     * index. Finally, either neither getFlags() is a BranchInstruction, or both are and their
     * branch values share a channel. Stacks are read through getBlockState, so this may create and
     * store states for either block.
     */
    public final boolean sameState(BasicBlock first, BasicBlock second) {
        if(!Objects.equals(first.label(), second.label())) {
            return false;
        }

        List firstStack = this.getBlockState(first).stack;
        List secondStack = this.getBlockState(second).stack;
        if(firstStack.size() != secondStack.size()) {
            return false;
        }

        for(int i = 0; i < firstStack.size(); ++i) {
            if(((ChannelHolder) firstStack.get(i)).getChannel() != ((ChannelHolder) secondStack.get(i)).getChannel()) {
                return false;
            }
        }

        boolean firstBranches = first.getFlags() instanceof BranchInstruction;
        boolean secondBranches = second.getFlags() instanceof BranchInstruction;
        if(firstBranches != secondBranches) {
            return false;
        }

        return !(first.getFlags() instanceof BranchInstruction) || this.valueFactory.valueOf(first.getFlags().getBlock()).getChannel() == this.valueFactory.valueOf(second.getFlags().getBlock()).getChannel();
    }

    /**
     * Records the slot on the interval, reserves it, grows nextSlot and maxRegister, passes the
     * interval to neighbouring clusters and makes it active. Example: a wide interval at slot 4
     * with nextSlot 3 sets nextSlot to 6 and maxRegister to at least 5.
     */
    public final void assignSlot(Interval interval, int slot) {
        interval.assignRegister(slot);
        // The slot is read back from the interval, so the reservation follows whatever register
        // assignRegister stored.
        int register = interval.register();
        this.freeSlots.remove(register);
        if(interval.type().isWide()) {
            this.freeSlots.remove(register + 1);
        }

        int width = interval.type().isWide() ? 1 : 0;
        if(slot + width >= this.nextSlot) {
            this.nextSlot = slot + width + 1;
        }

        this.maxRegister = Math.max(this.maxRegister, width + slot);
        // Each non-fixed neighbour whose ref has no fixed register, and every operand of such a
        // neighbour, has assign called with this interval and the unhandled queue; fixed
        // neighbours and neighbours with a fixed register are left alone.
        for(Cluster neighbor : interval.cluster().neighbors()) {
            if(!neighbor.isFixed()) {
                if(neighbor.ref().fixedRegister() != null) {
                    continue;
                }

                neighbor.ref().assign(interval, this.unhandledQueue);
                for(Block member : neighbor.operands) {
                    member.ref().assign(interval, this.unhandledQueue);
                }
            }
        }

        // The interval joins activeNodes now, so the next scan step in allocate can expire it or
        // move it to inactiveNodes.
        this.activeNodes.add(interval);
    }

    // Merges the slot values and stack contents of all predecessors into the state of block
    public final void simulateBlock(BasicBlock block, int tailLength, List predecessors) {
        OpenHashMap mergedSlots = new OpenHashMap(16);
        ArrayList mergedStack = new ArrayList();
        if(!(RegisterAllocator.$assertionsOff)) {
            if(predecessors.isEmpty()) {
                throw new AssertionError();
            }
        }

        for(BasicBlock predecessor : (List<BasicBlock>) predecessors) {
            BlockState state = this.getBlockState(predecessor);
            OpenHashMap slotValues = new OpenHashMap(state.valueBySlot);
            // The stack is replayed on a new ArrayDeque built from the predecessor's stack, so the
            // stored predecessor stack list is not changed here.
            ArrayDeque stack = new ArrayDeque(state.stack);
            // Only the first size minus tailLength instructions are replayed; five instructions
            // with tailLength 2 replay three, and a tailLength larger than the block replays none
            // because remaining starts negative.
            int remaining = predecessor.instructions().size() - tailLength;
            Iterator instructions = predecessor.instructions().iterator();
            while(true) {
                if(--remaining < 0) {
                    break;
                }

                if(!instructions.hasNext()) {
                    break;
                }

                AbstractInstruction instruction = (AbstractInstruction) instructions.next();
                boolean handled = false;
                // An instruction with an output block, at least one argument and one of the kinds
                // below moves values directly between slots and stack; any other instruction goes
                // through the generic path further down.
                if(instruction.getBlock() != null && !instruction.getArgs().isEmpty()) {
                    handled = true;
                    if((instruction instanceof Edge)) {
                        // Pushes the value held in the slot of the first argument.
                        int slot = this.slotOf(instruction.getArgs().get(0));
                        if(!(RegisterAllocator.$assertionsOff) && !slotValues.containsKey(slot)) {
                            throw new AssertionError();
                        }

                        stack.addLast((ChannelHolder) slotValues.get(slot));
                    }
                    else if((instruction instanceof Wire)) {
                        // Pops the top value into the output's slot; LeafNode does the same.
                        slotValues.put(this.slotOf(instruction.getBlock()), (ChannelHolder) stack.removeLast());
                    }
                    else if((instruction instanceof Pop)) {
                        stack.removeLast();
                    }
                    else if((instruction instanceof Dup)) {
                        stack.addLast((ChannelHolder) stack.getLast());
                    }
                    else if((instruction instanceof DupX1)) {
                        // A stack [a, b] with b on top becomes [b, a, b].
                        ChannelHolder top = (ChannelHolder) stack.removeLast();
                        ChannelHolder below = (ChannelHolder) stack.removeLast();
                        stack.addLast(top);
                        stack.addLast(below);
                        stack.addLast(top);
                    }
                    else if((instruction instanceof Swap)) {
                        ChannelHolder top = (ChannelHolder) stack.removeLast();
                        ChannelHolder below = (ChannelHolder) stack.removeLast();
                        stack.addLast(top);
                        stack.addLast(below);
                    }
                    else if((instruction instanceof LeafNode)) {
                        slotValues.put(this.slotOf(instruction.getBlock()), (ChannelHolder) stack.removeLast());
                    }
                    else {
                        handled = false;
                    }
                }

                if(handled) {
                    continue;
                }

                // Generic path: one stack entry is popped for each fixed argument, walking the
                // arguments from last to first.
                for(int index = instruction.getArgs().size() - 1; index >= 0; --index) {
                    if(instruction.getArgs().get(index).isFixed()) {
                        stack.removeLast();
                    }
                }

                Block output = instruction.getBlock();
                if(output == null) {
                    continue;
                }

                ChannelHolder value = this.valueFactory.valueOf(output);
                if(!(RegisterAllocator.$assertionsOff) && value == null) {
                    throw new AssertionError();
                }

                // A repeated output is written to its slot, a fixed output is pushed, and any
                // other output raises ValidationException.
                if(output.isRepeated()) {
                    slotValues.put(this.slotOf(output), value);
                    continue;
                }

                if(!output.isFixed()) {
                    throw new ValidationException();
                }

                stack.addLast(value);
            }

            OpenHashMap incomingSlots;
            // The live set for the tail starts from the slots of the predecessor's single
            // predecessor, or is empty when the predecessor has none.
            if(predecessor.getPredecessors().isEmpty()) {
                incomingSlots = new OpenHashMap(16);
            }
            else {
                if(!(RegisterAllocator.$assertionsOff) && predecessor.getPredecessors().size() != 1) {
                    throw new AssertionError();
                }

                incomingSlots = this.getBlockState(predecessor.getPredecessors().get(0)).valueBySlot;
            }

            IntHashSet liveSlots = new IntHashSet(incomingSlots.size() * 2);
            liveSlots.addAllFrom(incomingSlots.keySet());
            // Walks the tail backwards from the block's end: a repeated output removes its slot
            // and each repeated input adds its slot. For example, if the last instruction writes
            // slot 2 and the one before reads slot 4, {0,2} becomes {0} and then {0,4}.
            Emitter cursor = predecessor.iteratorFrom(this.cfg, predecessor.instructions().size());
            int count = tailLength;
            while(--count >= 0 && cursor.hasPrevious()) {
                AbstractInstruction instruction = cursor.previous();
                Block output = instruction.getBlock();
                if(output != null && output.isRepeated()) {
                    int slot = this.slotOf(output);
                    if(!(RegisterAllocator.$assertionsOff) && !liveSlots.contains(slot)) {
                        throw new AssertionError();
                    }

                    liveSlots.remove(slot);
                }

                for(Block input : instruction.getArgs()) {
                    if(!input.isRepeated()) {
                        continue;
                    }

                    liveSlots.add(this.slotOf(input));
                }
            }

            // Only values of slots live at the tail's start are kept, so dead slots do not enter
            // the merged map.
            OpenHashMap liveValues = new OpenHashMap(slotValues.size());
            Iterator slotIterator = liveSlots.iterator();
            while(slotIterator.hasNext()) {
                int slot = ((Cursor) slotIterator).nextInt();
                if(!(RegisterAllocator.$assertionsOff) && !slotValues.containsKey(slot)) {
                    throw new AssertionError();
                }

                liveValues.put(slot, (ChannelHolder) slotValues.get(slot));
            }

            this.mergeSlotMaps(mergedSlots, liveValues);
            List stackValues = Arrays.asList((ChannelHolder[]) stack.toArray(new ChannelHolder[0]));
            // The first predecessor with a non-empty stack supplies the initial stack, and later
            // predecessors are merged element by element.
            if(mergedStack.isEmpty()) {
                mergedStack.addAll(stackValues);
                continue;
            }

            if(!(RegisterAllocator.$assertionsOff) && mergedStack.size() != stackValues.size()) {
                throw new AssertionError();
            }

            for(int index = 0; index < mergedStack.size(); ++index) {
                ChannelHolder current = (ChannelHolder) mergedStack.get(index);
                ChannelHolder other = (ChannelHolder) stackValues.get(index);
                FrameValues factory = this.valueFactory;
                ChannelHolder merged;
                // Identical values stay, and two ElementWrapper values with the same tag keep the
                // current one; otherwise the interned value of the merged tag replaces it.
                // mergeInto and mergeSlotMaps use the same rule.
                if(current != other) {
                    analysis.resolve.Tag currentTag = current.getChannel();
                    analysis.resolve.Tag otherTag = other.getChannel();
                    if((current instanceof ElementWrapper) && (other instanceof ElementWrapper) && currentTag == otherTag) {
                        merged = current;
                    }
                    else {
                        if(!(FrameValues.$assertionsOff) && ((currentTag.isVoid()) || (otherTag.isVoid()))) {
                            throw new AssertionError();
                        }

                        merged = factory.intern(factory.canonicalTag(TagUtil.merge(currentTag, otherTag)));
                    }
                }
                else {
                    merged = current;
                }

                if(merged != current) {
                    mergedStack.set(index, merged);
                }
            }
        }

        if(!(RegisterAllocator.$assertionsOff) && this.stateByBlock.containsKey(block)) {
            throw new AssertionError();
        }

        // From here on getBlockState returns this state for the block instead of building one from
        // liveness; put replaces any state already stored for it.
        this.stateByBlock.put(block, new BlockState(mergedSlots, mergedStack));
    }

    /**
     * Merges the source block's state into the target's stored state in place, slots through
     * mergeSlotMaps and the stack element by element. An empty target stack simply takes the
     * source's entries. Both states come from getBlockState, so either may first be created from
     * liveness.
     */
    public final void mergeInto(BasicBlock target, BasicBlock source) {
        BlockState targetState = this.getBlockState(target);
        BlockState sourceState = this.getBlockState(source);
        if(!(RegisterAllocator.$assertionsOff)) {
            if(targetState.valueBySlot.size() != sourceState.valueBySlot.size()) {
                throw new AssertionError();
            }
        }

        this.mergeSlotMaps(targetState.valueBySlot, sourceState.valueBySlot);
        if(!(RegisterAllocator.$assertionsOff)) {
            if(targetState.stack.size() != sourceState.stack.size()) {
                throw new AssertionError();
            }
        }

        List targetStack = targetState.stack;
        List sourceStack = sourceState.stack;
        if(targetStack.isEmpty()) {
            targetStack.addAll(sourceStack);
        }
        else {
            if(!(RegisterAllocator.$assertionsOff)) {
                if(targetStack.size() != sourceStack.size()) {
                    throw new AssertionError();
                }
            }

            int index = 0;
            while(index < targetStack.size()) {
                ChannelHolder current = (ChannelHolder) targetStack.get(index);
                ChannelHolder other = (ChannelHolder) sourceStack.get(index);
                FrameValues factory = this.valueFactory;
                ChannelHolder merged;
                if(current != other) {
                    analysis.resolve.Tag currentTag = current.getChannel();
                    analysis.resolve.Tag otherTag = other.getChannel();
                    if((current instanceof ElementWrapper) && (other instanceof ElementWrapper) && currentTag == otherTag) {
                        merged = current;
                    }
                    else {
                        if(!(FrameValues.$assertionsOff)) {
                            if(currentTag.isVoid() || otherTag.isVoid()) {
                                throw new AssertionError();
                            }
                        }

                        merged = factory.intern(factory.canonicalTag(TagUtil.merge(currentTag, otherTag)));
                    }
                }
                else {
                    merged = current;
                }

                if(merged != current) {
                    targetStack.set(index, merged);
                }

                ++index;
            }
        }
    }

    /**
     * Builds a block's initial state from its liveness entry: each liveIn slot maps to its factory
     * value, and the pending deque becomes the stack in deque order. Because it goes through
     * slotOf, registers must already be assigned.
     */
    public final BlockState createBlockState(BasicBlock block) {
        Set liveIn = ((BlockLiveness) this.blockStates.get(block)).liveIn;
        OpenHashMap valueBySlot = new OpenHashMap(liveIn.size());
        for(Block slot : (Set<Block>) liveIn) {
            valueBySlot.put(this.slotOf(slot), this.valueFactory.valueOf(slot));
        }

        Deque pending = ((BlockLiveness) this.blockStates.get(block)).pending;
        ArrayList values = new ArrayList(pending.size());
        for(Block slot : (Deque<Block>) pending) {
            values.add(this.valueFactory.valueOf(slot));
        }

        return new BlockState(valueBySlot, values);
    }

    /**
     * Merges source into target in place. An empty target takes every source entry. Otherwise only
     * target's keys are visited, so source keys absent from target are ignored, and a value is
     * replaced only when the merge yields a different object.
     */
    public final void mergeSlotMaps(OpenHashMap target, OpenHashMap source) {
        if(target.isEmpty()) {
            target.putAll(source);
            return;
        }

        if(!(RegisterAllocator.$assertionsOff)) {
            if(target.size() != source.size()) {
                throw new AssertionError();
            }
        }

        Iterator entries = target.entrySet().iterator();
        while(entries.hasNext()) {
            KeyRef entry = (KeyRef) entries.next();
            int slot = entry.key();
            ChannelHolder value = (ChannelHolder) entry.getValue();
            if(!(RegisterAllocator.$assertionsOff)) {
                if(!source.containsKey(slot)) {
                    throw new AssertionError();
                }
            }

            ChannelHolder other = (ChannelHolder) source.get(slot);
            FrameValues factory = this.valueFactory;
            ChannelHolder merged;
            if(value != other) {
                analysis.resolve.Tag valueTag = value.getChannel();
                analysis.resolve.Tag otherTag = other.getChannel();
                if((value instanceof ElementWrapper) && (other instanceof ElementWrapper) && valueTag == otherTag) {
                    merged = value;
                }
                else {
                    if(!(FrameValues.$assertionsOff)) {
                        if(valueTag.isVoid() || otherTag.isVoid()) {
                            throw new AssertionError();
                        }
                    }

                    merged = factory.intern(factory.canonicalTag(TagUtil.merge(valueTag, otherTag)));
                }
            }
            else {
                merged = value;
            }

            if(merged != value) {
                target.put(slot, merged);
            }
        }
    }

    /**
     * FixedSlot blocks compute their own index against this allocator; all others use the register
     * stored on their interval ref, which requires assignSlot to have run for that interval.
     */
    public final int slotOf(Block slot) {
        if((slot instanceof FixedSlot)) {
            return ((FixedSlot) slot).indexIn(this);
        }

        if(!(RegisterAllocator.$assertionsOff) && slot.ref().isSpilled()) {
            throw new AssertionError();
        }

        return slot.ref().register();
    }

    /**
     * The position is ignored, and the result is always the same as slotOf; hash behaves the same
     * way.
     */
    public final int operandIndex(Block slot, int position) {
        return this.slotOf(slot);
    }

    public final Flags.Options getOptions() {
        return this.context.getOptions().getFlags();
    }

    @Override
    public final int hash(Block slot, int position) {
        return this.slotOf(slot);
    }

    /**
     * A block requested before simulateBlock stores its state gets one built from liveness, and
     * simulateBlock's later put replaces it.
     */
    public final BlockState getBlockState(BasicBlock block) {
        return this.stateByBlock.computeIfAbsent(block, this::createBlockState);
    }

    /**
     * maxRegister counts the upper half of wide values, so a wide value in slots 4-5 as the
     * highest gives 6; with no assignments the result is 1.
     */
    public final int getSlotCount() {
        return this.maxRegister + 1;
    }
}
