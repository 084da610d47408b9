/*
 * Builds the register-based SSA IR of one method from its dex code. build calls trace, which walks
 * the reachable instructions from offset 0 by a worklist while the code flow reports successors
 * back through emitLink, emitEdge and emitMark. makeBlocks then cuts the instructions at the
 * recorded starts and links the blocks. fill replays each block through the flow, which calls
 * emitDex and the emit builders; these read and write registers through per-block definition maps,
 * making phis where paths join or a predecessor is not yet filled. completePhis gives pending phis
 * their operands and folds away trivial ones, so fields such as current, ended and tracing rely on
 * this call order.
 */
package app.collect;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;

import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import analysis.resolve.Element;
import analysis.resolve.Key;
import analysis.resolve.Layout;
import analysis.resolve.Namespace;
import analysis.resolve.Tag;
import bytecode.decode.Format11n;
import bytecode.decode.Format11x;
import bytecode.decode.Format12x;
import bytecode.decode.Format21s;
import bytecode.decode.Format22b;
import bytecode.decode.Format22s;
import bytecode.decode.Format22x;
import bytecode.decode.Format23x;
import bytecode.decode.Format31i;
import bytecode.decode.Format32x;
import bytecode.decode.Format35c;
import bytecode.decode.Format3rc;
import bytecode.decode.Format45cc;
import bytecode.decode.Format4rcc;
import bytecode.decode.Format51l;
import bytecode.decode.Instruction;

/**
 * Builds the register IR of a method from its code (a CodeFlow): first the blocks, from the
 * successors each instruction reports, then each block's instructions, reading and writing
 * registers as SSA values with phis where blocks join.
 */
public class CodeEmitter2 {
    /**
     * Marks an entry of ends that no trace has reached yet; every index stored in ends is zero or
     * more, so this negative marker cannot clash with one.
     */
    private static final int UNTRACED = -2;

    public final ClassContext scope;
    public final Context2 method;
    public final CodeFlow flow;
    public final ConstantPool pool;
    public final FlowGraph body;

    /**
     * Per instruction index: UNTRACED until visited, then either a negative value when control
     * falls through to the next instruction, or the index of the instruction where its block
     * stops.
     */
    private int[] ends;
    /**
     * Index of the instruction being emitted during trace; emitLink and emitEdge key their
     * successor lists by it, not by their from argument.
     */
    private int tracing;
    /**
     * Block start offsets in ascending order. The value is true once the offset has been queued
     * for tracing, and false when emitMark only marked it.
     */
    private final TreeMap<Integer, Boolean> starts = new TreeMap<>();
    private final ArrayDeque<Integer> worklist = new ArrayDeque<>();
    /**
     * Instruction index to the offsets of its normal successors, filled during trace and read by
     * makeBlocks only for the instruction that ends a block.
     */
    private final Map<Integer, List<Integer>> normal = new HashMap<>();
    private final Map<Integer, List<Integer>> exceptional = new HashMap<>();

    /**
     * Only traced start offsets get a block, so a marked offset in unreached code never becomes a
     * block.
     */
    private final Map<Integer, BasicBlock> blockAt = new HashMap<>();
    /**
     * Per block, register to its current SSA value. While a block is filled this is its running
     * state; once it is filled it holds the values at the block's end.
     */
    private final Map<BasicBlock, Map<Integer, Block>> definitions = new HashMap<>();
    /**
     * A copy of a block's definitions taken just before its throwing instruction, so that handler
     * successors see the registers before that instruction's own writes.
     */
    private final Map<BasicBlock, Map<Integer, Block>> beforeThrow = new HashMap<>();
    /**
     * Blocks whose end definitions are final. readIn follows a lone predecessor straight through
     * only when it is in here, and makes a phi otherwise.
     */
    private final Set<BasicBlock> filled = new HashSet<>();
    /**
     * Phis created without operands; completePhis fills them once every block's definitions are
     * known.
     */
    private final List<Cluster> incomplete = new ArrayList<>();
    private BasicBlock current;
    /**
     * Set by add when a terminal instruction goes in, so that fill does not append a second Goto.
     */
    private boolean ended;
    /**
     * Values defined by emitPairs, in register order; entrySlot and slots read from this list.
     */
    private final List<Block> arguments = new ArrayList<>();

    public CodeEmitter2(ClassContext scope, Context2 method, CodeFlow flow, ConstantPool pool) {
        this.scope = scope;
        this.method = method;
        this.flow = flow;
        this.pool = pool;
        this.body = new FlowGraph(method);
    }

    /** The IR of the method's dex code. */
    public static FlowGraph compile(ClassContext scope, Context2 method, Layout code) {
        // The Layout is wrapped as the CodeFlow that drives both the tracing and the filling
        // callbacks.
        MethodCompiler source = new MethodCompiler(code, method, method.getKey(), null, scope.current());
        return new CodeEmitter2(scope, method, source, code.pool).build();
    }

    public FlowGraph build() {
        // Indexing must come first, because trace and makeBlocks translate between offsets and
        // instruction indexes through the flow.
        flow.indexInstructions();
        trace();
        makeBlocks();
        // Argument definitions made by enterScope land in the entry block, which is block 0 itself
        // unless makeBlocks had to add a separate one.
        current = body.entryBlock();
        flow.enterScope(this);
        // A separate entry block exists only when block 0 has predecessors. It needs its own Goto
        // into block 0 and must count as filled, so that reads in block 0 reach the arguments
        // through it.
        if (current != blockAt.get(0)) {
            add(new Goto());
            filled.add(current);
        }
        // Blocks are filled in offset order. The synthetic entry block is not in blockAt and was
        // already completed above.
        for (BasicBlock block : body.blocks) {
            if (blockAt.containsValue(block)) {
                fill(block);
            }
        }
        // Phi operands are read only after every block is filled, so each predecessor's end
        // definitions are complete.
        completePhis();
        flow.noopEnd(this);
        body.numberInstructions();
        flow.clear();
        return body;
    }

    // ----- blocks

    private void trace() {
        // Example: with the worklist at [0], instructions 0 to 2 fall through and return a
        // negative value, while instruction 3 branches, calls emitLink to offset 10, and returns
        // its block end. That queues offset 10, which is traced on the next poll.
        int count = flow.size();
        ends = new int[count];
        Arrays.fill(ends, UNTRACED);
        starts.put(0, true);
        worklist.add(0);
        while (!worklist.isEmpty()) {
            int offset = worklist.poll();
            // The walk stops at the first instruction already traced, because that path has joined
            // code an earlier walk has covered.
            for (int i = flow.indexOf(offset); i < count && ends[i] == UNTRACED; i++) {
                tracing = i;
                // emitInstruction reports successors through emitLink, emitEdge and emitMark
                // before it returns, so tracing must already point at i.
                int end = flow.emitInstruction(i, this);
                ends[i] = end;
                if (end >= 0) {
                    // The block's last instruction is also marked as traced and as ending the
                    // block at itself.
                    ends[end] = end;
                    break;
                }
                // A walk that falls off the last instruction without reaching a block end means
                // control would run past the code.
                if (i + 1 == count) {
                    throw new ValidationException("the code runs past its end at " + flow.offsetOf(i));
                }
            }
        }
    }

    /** A normal successor of the instruction being traced. */
    public void emitLink(int from, int to) {
        // Duplicate targets are kept here; makeBlocks removes them when it links the successors.
        normal.computeIfAbsent(tracing, k -> new ArrayList<>()).add(to);
        start(to);
    }

    /** A catch handler of the instruction being traced. */
    public void emitEdge(int from, int handler) {
        exceptional.computeIfAbsent(tracing, k -> new ArrayList<>()).add(handler);
        start(handler);
    }

    /** A block starts at the offset (a try range starts there), without tracing from it. */
    public void emitMark(int offset) {
        // putIfAbsent keeps a mark from turning an offset that is already queued back into a
        // marked-only one.
        starts.putIfAbsent(offset, false);
    }

    private void start(int offset) {
        // Queues the offset only when it was absent or merely marked before, so each offset is
        // traced at most once and a marked start that is linked later still gets traced.
        if (!Boolean.TRUE.equals(starts.put(offset, true))) {
            worklist.add(offset);
        }
    }

    private boolean traced(int offset) {
        // This needs an offset at an instruction boundary, which makes indexOf valid.
        return ends[flow.indexOf(offset)] != UNTRACED;
    }

    private void makeBlocks() {
        List<Integer> offsets = new ArrayList<>();
        for (int offset : starts.keySet()) {
            // Marked starts that no walk reached are dropped here, so they get no block.
            if (traced(offset)) {
                offsets.add(offset);
            }
        }
        // All blocks are created before any are linked, so a successor can be a later block.
        for (int offset : offsets) {
            BasicBlock block = new BasicBlock();
            blockAt.put(offset, block);
        }
        for (int offset : offsets) {
            BasicBlock block = blockAt.get(offset);
            int first = flow.indexOf(offset);
            int last = first;
            List<Integer> next = new ArrayList<>();
            List<Integer> handlers = new ArrayList<>();
            // The walk runs until an instruction that ends the block, or until the next
            // instruction begins another block; the second case adds a fallthrough edge.
            while (true) {
                if (ends[last] >= 0) {
                    next.addAll(normal.getOrDefault(last, Collections.emptyList()));
                    handlers.addAll(exceptional.getOrDefault(last, Collections.emptyList()));
                    // Only the instruction that ends the block can have handler edges, so it is
                    // the one recorded as the block's thrower.
                    if (!handlers.isEmpty()) {
                        throwing.put(block, last);
                    }
                    last = ends[last];
                    break;
                }
                if (blockAt.containsKey(flow.offsetOf(last + 1))) {
                    next.add(flow.offsetOf(last + 1));
                    break;
                }
                last++;
            }
            spans.put(block, new int[] {first, last});
            // LinkedHashSet removes repeated targets but keeps their order. Normal successors come
            // before handlers, and emitConstant depends on that order when it maps switch targets
            // to successor positions.
            for (int to : new java.util.LinkedHashSet<>(next)) {
                block.addSuccessor(blockAt.get(to));
            }
            for (int to : new java.util.LinkedHashSet<>(handlers)) {
                block.addSuccessor(blockAt.get(to));
            }
        }
        BasicBlock zero = blockAt.get(0);
        // When code branches back to offset 0, block 0 has predecessors. A fresh entry block in
        // front of it gives the arguments a place that runs only once.
        if (!zero.predecessors.isEmpty()) {
            BasicBlock entry = body.newBlock();
            entry.addSuccessor(zero);
            body.blocks.add(entry);
        }
        for (int offset : offsets) {
            BasicBlock block = blockAt.get(offset);
            // The code blocks are numbered in offset order after the optional entry block.
            block.number = body.blockCount++;
            body.blocks.add(block);
        }
    }

    /**
     * Per block, the first and last instruction indexes it covers, both inclusive.
     */
    private final Map<BasicBlock, int[]> spans = new HashMap<>();
    /** The index of the instruction whose catch handlers a block's handler successors are. */
    private final Map<BasicBlock, Integer> throwing = new HashMap<>();

    private void fill(BasicBlock block) {
        current = block;
        ended = false;
        int[] span = spans.get(block);
        for (int index = span[0]; index <= span[1]; index++) {
            Integer thrower = throwing.get(block);
            // The copy is taken before the thrower is emitted, so handler edges see the registers
            // as they were before it.
            if (thrower != null && index == thrower) {
                beforeThrow.put(block, new HashMap<>(defs(block)));
            }
            // The third argument tells the flow when the block's first instruction is reached.
            flow.enterBlock(this, index, index == span[0]);
            if (index == span[0]) {
                PairLists handlers = flow.currentBlockOf(this);
                // Handlers are attached only to blocks whose last instruction has catch edges, and
                // their offsets are turned into blocks.
                if (handlers != null && throwing.containsKey(block)) {
                    List targets = new ArrayList();
                    for (Object offset : handlers.values) {
                        targets.add(blockAt.get((Integer) offset));
                    }
                    block.handlers = new PairLists(new ArrayList(handlers.tags), targets);
                }
            }
        }
        // A block that ends by falling into the next block, or at a branch whose emit added no
        // terminal, gets a Goto.
        if (!ended) {
            add(new Goto());
        }
        for (BasicBlock successor : block.successors) {
            flow.noopCall(this, block.number, successor.number, block.handlers.values.contains(successor));
        }
        // The block is marked filled only after its own reads, so a self-loop still goes through a
        // phi.
        filled.add(block);
    }

    // ----- registers as SSA values

    private Map<Integer, Block> defs(BasicBlock block) {
        return definitions.computeIfAbsent(block, k -> new HashMap<>());
    }

    /** The value in the register, of the kind, at the current point of the block being built. */
    public Block read(int register, Specs kind) {
        Block value = readIn(current, register, kind);
        // A value whose type is still pending takes the first concrete kind a later read asks for,
        // but only when the width matches.
        if (value.type.isPending() && kind != null && !kind.isPending() && kind.isWide() == value.type.isWide()) {
            value.type = kind;
        }
        return value;
    }

    private Block readIn(BasicBlock block, int register, Specs kind) {
        // A definition already in the block wins, whether it was written here or cached from an
        // earlier read.
        Block value = defs(block).get(register);
        if (value != null) {
            return value;
        }
        // A block with no predecessor is the entry, so a register it has not written was never
        // written at all.
        if (block.predecessors.isEmpty()) {
            throw new ValidationException("v" + register + " is read before it is written");
        }
        // A single filled predecessor supplies its value directly. Several predecessors, or a lone
        // one still unfilled such as a loop back edge, get an empty phi that completePhis fills
        // later.
        if (block.predecessors.size() == 1 && filled.contains(block.predecessors.get(0))) {
            value = readAtEnd(block.predecessors.get(0), block, register, kind);
        } else {
            Cluster phi = new Cluster(body.valueCount++, kind == null ? Specs.SINGLE : kind, block, register);
            block.phis.add(phi);
            incomplete.add(phi);
            value = phi;
        }
        // Caching the value as the block's definition makes later reads return the same phi, and
        // it ends the recursion around loops.
        defs(block).put(register, value);
        return value;
    }

    /** The value in the register as control leaves the predecessor for the block. */
    private Block readAtEnd(BasicBlock predecessor, BasicBlock block, int register, Specs kind) {
        Map<Integer, Block> before = beforeThrow.get(predecessor);
        // On a handler edge the predecessor's values after its throwing instruction must not be
        // seen, so the snapshot is used instead.
        if (before != null && predecessor.handlers.values.contains(block)) {
            Block value = before.get(register);
            // If the register was not written before the throw, its value is whatever entered the
            // predecessor.
            return value != null ? value : readEntry(predecessor, register, kind);
        }
        return readIn(predecessor, register, kind);
    }

    /** The value in the register as control enters the block, which has not written it before its throw. */
    private Block readEntry(BasicBlock block, int register, Specs kind) {
        if (block.predecessors.isEmpty()) {
            throw new ValidationException("v" + register + " is read before it is written");
        }
        if (block.predecessors.size() == 1 && filled.contains(block.predecessors.get(0))) {
            return readAtEnd(block.predecessors.get(0), block, register, kind);
        }
        // An existing phi for the register is reused, so several handler edges into the same block
        // share one phi.
        for (Cluster phi : block.phis) {
            if (phi.register == register) {
                return phi;
            }
        }
        Cluster phi = new Cluster(body.valueCount++, kind == null ? Specs.SINGLE : kind, block, register);
        block.phis.add(phi);
        incomplete.add(phi);
        return phi;
    }

    private void completePhis() {
        while (!incomplete.isEmpty()) {
            // Filling one phi can create more through readAtEnd, so the loop runs until no phi is
            // left pending.
            Cluster phi = incomplete.remove(incomplete.size() - 1);
            for (BasicBlock predecessor : phi.block.predecessors) {
                // Operands follow the order of phi.block.predecessors.
                phi.addOperand(readAtEnd(predecessor, phi.block, phi.register, phi.type));
            }
        }
        // A phi that sameOperand reduces to one value is replaced by that value and removed. For
        // example, a loop phi of x and itself becomes x. Repeats until stable, because a
        // replacement can make another phi trivial.
        boolean changed = true;
        while (changed) {
            changed = false;
            for (BasicBlock block : body.blocks) {
                for (Cluster phi : new ArrayList<>(block.phis)) {
                    Block same = phi.sameOperand();
                    if (same != null) {
                        phi.replaceUsers(same);
                        phi.remove();
                        changed = true;
                    }
                }
            }
        }
    }

    /** Gives the register a new value of the kind, which the caller's instruction defines. */
    public Block define(int register, Specs kind) {
        // Each definition is a new SSA value, even when the register already held one.
        Block value = body.emit(kind, kind);
        write(register, value);
        return value;
    }

    public void write(int register, Block value) {
        Map<Integer, Block> defs = defs(current);
        defs.put(register, value);
        // A wide value occupies register and register + 1, so any old value of the high half is
        // dropped. Writing a wide value to v2 forgets v3.
        if (value.type.isWide()) {
            defs.remove(register + 1);
        }
        // The value gets the register's debug local only while that local is live at this point.
        Mark local = flow.endMarkAt(register);
        if (local != null && flow.isLive(local)) {
            value.local = local;
        }
    }

    /** Adds the instruction to the block being built, at the position of the code being built. */
    public void add(AbstractInstruction instruction) {
        // Instructions without a position take the code's current one.
        if (instruction.position == null) {
            instruction.position = flow.currentTypeOf();
        }
        current.append(instruction, body.location);
        if (instruction.isTerminal()) {
            ended = true;
        }
    }

    // ----- what the code flow calls

    /** The arguments: this, unless the method is static, then the parameters, from the register on. */
    public void emitPairs(int register, Element method, BiConsumer<Integer, Tag> arguments) {
        // Example: an instance method taking (int, long, String) with the first argument in v4
        // gets this in v4, int in v5, long in v6 and v7, and String in v8.
        Key key = method.target();
        if (!method.access.isStatic()) {
            argument(register, key.getHolder(), arguments);
            register++;
        }
        for (Tag type : key.getParameterTypes()) {
            argument(register, type, arguments);
            register += type.isWide() ? 2 : 1;
        }
    }

    private void argument(int register, Tag type, BiConsumer<Integer, Tag> arguments) {
        // Each argument is defined in the current block, which is the entry block during
        // enterScope.
        Block value = define(register, Specs.of(type));
        add(new Argument(value, register, type));
        this.arguments.add(value);
        arguments.accept(register, type);
    }

    /** The first argument that emitPairs defined: the receiver of an instance method. */
    public Block entrySlot() {
        return arguments.get(0);
    }

    /** The arguments after the first. */
    public List<Block> slots() {
        // A view over the list, not a copy.
        return arguments.subList(1, arguments.size());
    }

    /** Marks the position of the code with a nop, so that the line is kept where no instruction is. */
    public void emitNode(ChainNode position) {
        // The nop carries only a position and has no inputs or result.
        DexOperation marker = new DexOperation(0x00, null, 0, null, Collections.emptyList());
        marker.position = position;
        add(marker);
    }

    /** The switch on the register: case i leads to targets[i], any other value to the fallthrough. */
    public void emitConstant(int register, int[] keys, int fallthrough, int[] targets) {
        // Case targets become positions in the block's successor list. With targets {10, 20, 10}
        // and successors [B10, B20, ...] this gives {0, 1, 0}, which makeBlocks' de-duplication
        // keeps consistent.
        BasicBlock block = current;
        int[] indexes = new int[targets.length];
        for (int i = 0; i < targets.length; i++) {
            indexes[i] = block.successors.indexOf(blockAt.get(targets[i]));
        }
        add(new PermutedBlock(block.successors.indexOf(blockAt.get(fallthrough)), read(register, Specs.INT), keys, indexes));
    }

    /** Fills the array in the register from elements of the width, packed in the code units. */
    public void emitCatch(int array, int width, long size, short[] data) {
        // The array register is read as an object and the packed data is kept on the instruction.
        add(new DexOperation(0x26, data, width, null, Collections.singletonList(read(array, Specs.OBJECT))));
    }

    // ----- the builder calls of class-file instructions

    public void emitRange(int opcode, int source, int target) {
        // No instruction is added: the target simply takes the source's SSA value. Opcodes 0x04 to
        // 0x06 read a wide value, 0x07 to 0x09 an object, and the rest a single.
        Specs kind = opcode >= 0x04 && opcode <= 0x06 ? Specs.WIDE : opcode >= 0x07 && opcode <= 0x09 ? Specs.OBJECT : Specs.SINGLE;
        write(target, read(source, kind));
    }

    public void emitShiftLeft(CfType type, int dest, int left, int right) {
        // The opcode argument is 0 because kinds 8 to 10 build their own instruction classes in
        // operation and keep no dex opcode.
        operation(0, 8, type, dest, left, right, null);
    }

    public void emitShiftRight(CfType type, int dest, int left, int right) {
        operation(0, 9, type, dest, left, right, null);
    }

    public void emitUnsignedShiftRight(CfType type, int dest, int left, int right) {
        operation(0, 10, type, dest, left, right, null);
    }

    public void emitAnd(CfType type, int dest, int left, int right) {
        operation(0, 5, type, dest, left, right, null);
    }

    public void emitOr(CfType type, int dest, int left, int right) {
        // Kind 6 has no class of its own, so the dex opcode passed here is what the DexOperation
        // keeps.
        operation(type == CfType.LONG ? 0xa1 : 0x96, 6, type, dest, left, right, null);
    }

    public void emitXor(CfType type, int dest, int left, int right) {
        operation(type == CfType.LONG ? 0xa2 : 0x97, 7, type, dest, left, right, null);
    }

    /** A return of nothing. */
    public void recordDefault() {
        add(new Return(null));
    }

    /** A throw of the value in the register. */
    public void emit(int register) {
        add(new Throw(read(register, Specs.OBJECT)));
    }

    public void emitLoad(int dest, Descriptor2 field) {
        Specs kind = Specs.of(field.getType());
        // The opcode is chosen by the field's kind: object, wide, or any other single value.
        add(new DexOperation(kind.isObject() ? 0x62 : kind.isWide() ? 0x61 : 0x60, field, -1, define(dest, kind),
                Collections.emptyList()));
    }

    public void emitPair(int dest, int object, Descriptor2 field) {
        Specs kind = Specs.of(field.getType());
        // The holder is read before dest is defined, so that dest and object may be the same
        // register.
        Block holder = read(object, Specs.OBJECT);
        add(new DexOperation(kind.isObject() ? 0x54 : kind.isWide() ? 0x53 : 0x52, field, -1, define(dest, kind),
                Collections.singletonList(holder)));
    }

    public void emitMixed(int value, int object, Descriptor2 field) {
        Specs kind = Specs.of(field.getType());
        // The stored value is read before the holder, which keeps the input order: value, then
        // object.
        add(new DexOperation(kind.isObject() ? 0x5b : kind.isWide() ? 0x5a : 0x59, field, -1, null,
                Arrays.asList(read(value, kind), read(object, Specs.OBJECT))));
    }

    public void emitStore(int value, Descriptor2 field) {
        Specs kind = Specs.of(field.getType());
        add(new DexOperation(kind.isObject() ? 0x69 : kind.isWide() ? 0x68 : 0x67, field, -1, null,
                Collections.singletonList(read(value, kind))));
    }

    /** An add of a constant to a register. */
    public void emitConstant(CfType type, int dest, int source, int increment) {
        // The increment always becomes the literal of an int add with a literal, whatever the type
        // is.
        Block a = read(source, Specs.INT);
        add(new DexOperation(0xd0, null, increment, define(dest, Specs.INT), Collections.singletonList(a)));
    }

    /** A negation of the value in the register. */
    public void emitEntry(CfType type, int dest, int source) {
        // The opcode is picked by type, and int falls to the last choice.
        int opcode = type == CfType.LONG ? 0x7d : type == CfType.FLOAT ? 0x7f : type == CfType.DOUBLE ? 0x80 : 0x7b;
        Block a = read(source, type.spec());
        add(new DexOperation(opcode, null, 0, define(dest, type.spec()), Collections.singletonList(a)));
    }

    // ----- dex instructions

    private static final Specs[] ARRAY_KINDS = {Specs.SINGLE, Specs.WIDE, Specs.OBJECT, Specs.INT, Specs.INT, Specs.INT, Specs.INT};
    /**
     * Indexed by the distance from the first two-register or zero-compare test, so it relies on
     * Op's declaration order following those opcodes.
     */
    private static final Comparison.Op[] TESTS = Comparison.Op.values();
    private static final CfType[] BINARY_TYPES = {CfType.INT, CfType.LONG, CfType.FLOAT, CfType.DOUBLE};
    /**
     * The group offsets where int, long, float and double binary operations begin; emitDex matches
     * a group against them from the highest down.
     */
    private static final int[] BINARY_BASES = {0x00, 0x0b, 0x16, 0x1b};
    /**
     * Indexed by op - 0x81, each row is {source kind, result kind}; the last three rows read and
     * define int.
     */
    private static final Specs[][] CONVERSIONS = {
        {Specs.INT, Specs.LONG}, {Specs.INT, Specs.FLOAT}, {Specs.INT, Specs.DOUBLE},
        {Specs.LONG, Specs.INT}, {Specs.LONG, Specs.FLOAT}, {Specs.LONG, Specs.DOUBLE},
        {Specs.FLOAT, Specs.INT}, {Specs.FLOAT, Specs.LONG}, {Specs.FLOAT, Specs.DOUBLE},
        {Specs.DOUBLE, Specs.INT}, {Specs.DOUBLE, Specs.LONG}, {Specs.DOUBLE, Specs.FLOAT},
        {Specs.INT, Specs.INT}, {Specs.INT, Specs.INT}, {Specs.INT, Specs.INT}};

    private Object item(Object[] items, int index) {
        // Falls back to the boxed index when there is no pool or the index is out of range. With a
        // pool of three strings, index 5 yields 5.
        return items != null && index < items.length ? items[index] : index;
    }

    /** Adds the IR of the dex instruction to the block being built. */
    public void emitDex(Instruction insn) {
        int op = insn.opcode;
        // A nop adds nothing; positions are kept by emitNode markers instead.
        if (op == 0x00) {
            return;
        }
        if (op <= 0x09) {
            int dest = insn instanceof Format12x ? ((Format12x) insn).a : insn instanceof Format22x ? ((Format22x) insn).a : ((Format32x) insn).a;
            int source = insn instanceof Format12x ? ((Format12x) insn).b : insn instanceof Format22x ? ((Format22x) insn).b : ((Format32x) insn).b;
            emitRange(op, source, dest);
        } else if (op <= 0x0c) {
            // The result goes onto the last real instruction of the block, usually the preceding
            // invoke, so debug nop markers after it are skipped.
            AbstractInstruction call = current.instructions.getLast();
            for (int i = current.instructions.size() - 1; call instanceof DexOperation && ((DexOperation) call).dexOpcode == 0x00; ) {
                call = current.instructions.get(--i);
            }
            call.setBlock(define(((Format11x) insn).a, op == 0x0a ? Specs.SINGLE : op == 0x0b ? Specs.WIDE : Specs.OBJECT));
        } else if (op == 0x0d) {
            // Defines an object value with no inputs.
            add(new DexOperation(op, null, 0, define(((bytecode.decode.Switch) insn).target, Specs.OBJECT),
                    Collections.emptyList()));
        } else if (op == 0x0e) {
            recordDefault();
        } else if (op <= 0x11) {
            add(new Return(read(((Format11x) insn).a, op == 0x0f ? Specs.SINGLE : op == 0x10 ? Specs.WIDE : Specs.OBJECT)));
        } else if (op <= 0x19) {
            constant(insn, op);
        } else if (op <= 0x1c) {
            // The instruction's format decides which fields hold the pool index and the
            // destination.
            int index = op == 0x1b ? ((Format31i) insn).b : ((Format22x) insn).b;
            int dest = op == 0x1b ? ((Format31i) insn).a : ((Format22x) insn).a;
            Object named = op == 0x1c ? item(pool == null ? null : pool.types, index) : item(pool == null ? null : pool.strings, index);
            add(op == 0x1c ? new ClassConstant(define(dest, Specs.OBJECT), named instanceof Tag ? (Tag) named : null, 0)
                    : new StringLoad(op, named, index, define(dest, Specs.OBJECT)));
        } else if (op <= 0x1e) {
            add(new DexOperation(op, null, 0, null, Collections.singletonList(read(((Format11x) insn).a, Specs.OBJECT))));
        } else if (op == 0x1f || op == 0x22) {
            Format22x format = (Format22x) insn;
            // Only 0x1f reads an input, and it writes a new object value to the same register.
            List<Block> in = op == 0x1f ? Collections.singletonList(read(format.a, Specs.OBJECT)) : Collections.emptyList();
            add(op == 0x22 ? new Access(item(pool == null ? null : pool.types, format.b), format.b, define(format.a, Specs.OBJECT))
                    : new DexOperation(op, item(pool == null ? null : pool.types, format.b), format.b, define(format.a, Specs.OBJECT), in));
        } else if (op == 0x20 || op == 0x23) {
            bytecode.decode.Format22c format = (bytecode.decode.Format22c) insn;
            Block in = read(format.b, op == 0x20 ? Specs.OBJECT : Specs.INT);
            add(new DexOperation(op, item(pool == null ? null : pool.types, format.c), format.c,
                    define(format.a, op == 0x20 ? Specs.INT : Specs.OBJECT), Collections.singletonList(in)));
        } else if (op == 0x21) {
            Block array = read(((Format12x) insn).b, Specs.OBJECT);
            add(new DexOperation(op, null, 0, define(((Format12x) insn).a, Specs.INT), Collections.singletonList(array)));
        } else if (op == 0x24 || op == 0x25) {
            int index = op == 0x24 ? ((Format35c) insn).b : ((Format3rc) insn).b;
            Object type = item(pool == null ? null : pool.types, index);
            // A two-character descriptor whose element letter is among "IZBSC", such as "[I",
            // makes the elements ints; anything else is read as objects. No result is defined
            // here, because a later move-result attaches it at 525.
            Specs kind = type instanceof Tag && ((Tag) type).toDescriptorString().length() == 2
                    && "IZBSC".indexOf(((Tag) type).toDescriptorString().charAt(1)) >= 0 ? Specs.INT : Specs.OBJECT;
            List<Block> in = new ArrayList<>();
            for (int register : registers(insn)) {
                in.add(read(register, kind));
            }
            add(new DexOperation(op, type, index, null, in));
        } else if (op == 0x26) {
            // The data payload offset is relative to this instruction.
            flow.emitTry(((Format31i) insn).a, insn.offset() + ((Format31i) insn).b, this);
        } else if (op == 0x27) {
            emit(((Format11x) insn).a);
        } else if (op <= 0x2a) {
            // The goto's target is already a successor linked by makeBlocks, so the bare Goto
            // carries no offset.
            add(new Goto());
        } else if (op <= 0x2c) {
            // Both the payload address and the offset of the next instruction are given to the
            // flow.
            flow.emitJump(((Format31i) insn).a, insn.offset() + insn.delta(), insn.offset() + insn.span(), this);
        } else if (op <= 0x31) {
            Format23x format = (Format23x) insn;
            // The first two opcodes compare floats, the next two doubles, and the last one longs;
            // every result is an int.
            Specs kind = op <= 0x2e ? Specs.FLOAT : op <= 0x30 ? Specs.DOUBLE : Specs.LONG;
            Block a = read(format.b, kind);
            Block b = read(format.c, kind);
            add(new DexOperation(op, null, 0, define(format.a, Specs.INT), Arrays.asList(a, b)));
        } else if (op <= 0x3d) {
            List<Block> in = op <= 0x37 ? Arrays.asList(read(((Format22s) insn).a, Specs.SINGLE), read(((Format22s) insn).b, Specs.SINGLE))
                    : Collections.singletonList(read(((Format21s) insn).a, Specs.SINGLE));
            // a branch to the next instruction leaves one successor, which a goto reaches as well
            add(current.successors.size() < 2 ? new Goto()
                    : new Comparison(TESTS[op <= 0x37 ? op - 0x32 : op - 0x38], in));
        } else if (op >= 0x44 && op <= 0x51) {
            Format23x format = (Format23x) insn;
            Specs kind = ARRAY_KINDS[(op - 0x44) % 7];
            Block array = read(format.b, Specs.OBJECT);
            Block index = read(format.c, Specs.INT);
            // A get defines the element, while a put reads the value as the first input before the
            // array and index.
            if (op <= 0x4a) {
                add(new DexOperation(op, null, 0, define(format.a, kind), Arrays.asList(array, index)));
            } else {
                add(new DexOperation(op, null, 0, null, Arrays.asList(read(format.a, kind), array, index)));
            }
        } else if (op >= 0x52 && op <= 0x6d) {
            field(insn, op);
        } else if (op >= 0x6e && op <= 0x78 || op >= 0xfa && op <= 0xfd) {
            invoke(insn, op);
        } else if (op >= 0x7b && op <= 0x80) {
            Specs kind = op <= 0x7c ? Specs.INT : op <= 0x7e ? Specs.LONG : op == 0x7f ? Specs.FLOAT : Specs.DOUBLE;
            Block a = read(((Format12x) insn).b, kind);
            add(new DexOperation(op, null, 0, define(((Format12x) insn).a, kind), Collections.singletonList(a)));
        } else if (op >= 0x81 && op <= 0x8f) {
            Specs[] kinds = CONVERSIONS[op - 0x81];
            Block a = read(((Format12x) insn).b, kinds[0]);
            add(new Conversion(op, define(((Format12x) insn).a, kinds[1]), a));
        } else if (op >= 0x90 && op <= 0xcf) {
            // Subtracting 0xb0 gives the two-address forms the same group numbers as the
            // three-register forms. Op 0x9b gives group 0x0b, long, kind 0; op 0xb1 gives group 1,
            // int, kind 1.
            int group = op >= 0xb0 ? op - 0xb0 : op - 0x90;
            int t = group >= 0x1b ? 3 : group >= 0x16 ? 2 : group >= 0x0b ? 1 : 0;
            int dest = insn instanceof Format23x ? ((Format23x) insn).a : ((Format12x) insn).a;
            // In the two-address forms the destination register is also the left operand.
            int left = insn instanceof Format23x ? ((Format23x) insn).b : ((Format12x) insn).a;
            int right = insn instanceof Format23x ? ((Format23x) insn).c : ((Format12x) insn).b;
            operation(op, group - BINARY_BASES[t], BINARY_TYPES[t], dest, left, right, null);
        } else if (op >= 0xd0 && op <= 0xe2) {
            int dest = insn instanceof Format22s ? ((Format22s) insn).a : ((Format22b) insn).a;
            int left = insn instanceof Format22s ? ((Format22s) insn).b : ((Format22b) insn).b;
            int literal = insn instanceof Format22s ? ((Format22s) insn).c : ((Format22b) insn).c;
            // lit16 forms start at 0xd0 and lit8 forms at 0xd8, and both count kinds from there.
            int kind = op >= 0xd8 ? op - 0xd8 : op - 0xd0;
            // the literal forms run add, rsub, mul, div, rem, and, or, xor, shl, shr, ushr
            operation(op, kind == 1 ? -1 : kind, CfType.INT, dest, left, -1, (long) literal);
        } else {
            int index = ((Format22x) insn).b;
            // Only 0xff looks its index up among the prototypes; otherwise the index is kept as it
            // is.
            Object named = op == 0xff && pool != null ? item(pool.protos, index) : index;
            add(new DexOperation(op, named, index, define(((Format22x) insn).a, Specs.OBJECT), Collections.emptyList()));
        }
    }

    private void constant(Instruction insn, int op) {
        long value;
        int dest;
        if (insn instanceof Format11n) {
            dest = ((Format11n) insn).a;
            value = ((Format11n) insn).b;
        } else if (insn instanceof Format51l) {
            dest = ((Format51l) insn).a;
            value = ((Format51l) insn).b;
        } else if (insn instanceof Format31i) {
            dest = ((Format31i) insn).a;
            value = ((Format31i) insn).b;
        } else {
            dest = ((Format21s) insn).a;
            value = ((Format21s) insn).b;
            // The high forms hold only the top bits. With b = 0x1234, op 0x15 gives 0x12340000 and
            // op 0x19 shifts the value up by 48 instead.
            if (op == 0x15) {
                value <<= 16;
            } else if (op == 0x19) {
                value <<= 48;
            }
        }
        // Opcodes from 0x16 up define wide values; the narrow ones are cut to int.
        add(new NumericConstant(define(dest, op >= 0x16 ? Specs.WIDE : Specs.SINGLE), op >= 0x16 ? value : (int) value));
    }

    private void field(Instruction insn, int op) {
        boolean instance = op <= 0x5f;
        // The field opcodes come in four groups of seven: instance get, instance put, static get
        // and static put; base is the first opcode of this one's group.
        int base = instance ? (op <= 0x58 ? 0x52 : 0x59) : (op <= 0x66 ? 0x60 : 0x67);
        boolean put = instance ? op >= 0x59 : op >= 0x67;
        int register;
        int object = -1;
        int index;
        if (instance) {
            bytecode.decode.Format22c format = (bytecode.decode.Format22c) insn;
            register = format.a;
            object = format.b;
            index = format.c;
        } else {
            register = ((Format22x) insn).a;
            index = ((Format22x) insn).b;
        }
        Object named = item(pool == null ? null : pool.fields, index);
        // A resolved field decides the kind, and otherwise the position in the group does.
        Specs kind = named instanceof Descriptor2 ? Specs.of(((Descriptor2) named).getType())
                : new Specs[] {Specs.SINGLE, Specs.WIDE, Specs.OBJECT, Specs.INT, Specs.INT, Specs.INT, Specs.INT}[op - base];
        List<Block> in = new ArrayList<>();
        // For a put the value is read before the holder. For a get the holder is read before dest
        // is defined, so that dest and object may be the same register.
        if (put) {
            in.add(read(register, kind));
        }
        if (instance) {
            in.add(read(object, Specs.OBJECT));
        }
        add(new DexOperation(op, named, index, put ? null : define(register, kind), in));
    }

    private int[] registers(Instruction insn) {
        if (insn instanceof Format3rc) {
            Format3rc format = (Format3rc) insn;
            // A range form holds the count and then registers c, c + 1, and so on.
            int[] registers = new int[format.a];
            for (int i = 0; i < registers.length; i++) {
                registers[i] = format.c + i;
            }
            return registers;
        }
        Format35c format = (Format35c) insn;
        // The five register fields are cut to the count a.
        return Arrays.copyOf(new int[] {format.c, format.d, format.e, format.f, format.g}, format.a);
    }

    private void invoke(Instruction insn, int op) {
        int[] registers = registers(insn);
        int index = insn instanceof Format3rc ? ((Format3rc) insn).b : ((Format35c) insn).b;
        // Only the ordinary invokes and 0xfa and 0xfb resolve a method; the other forms keep
        // callee null.
        Key callee = op <= 0x78 || op >= 0xfa && op <= 0xfb ? (pool != null && index < pool.methods.length ? pool.methods[index] : null) : null;
        Namespace prototype = pool == null ? null : op == 0xfa ? pool.proto(((Format45cc) insn).h)
                : op == 0xfb ? pool.proto(((Format4rcc) insn).h) : callee != null ? callee.namespace : null;
        List<Block> arguments = new ArrayList<>();
        int at = 0;
        // These opcodes take no receiver, so their registers start with the parameters.
        boolean receiver = op != 0x71 && op != 0x77 && op != 0xfc && op != 0xfd;
        if (receiver && prototype != null) {
            arguments.add(read(registers[at++], Specs.OBJECT));
        }
        if (prototype != null) {
            for (Tag type : prototype.parameters) {
                Specs kind = Specs.of(type);
                arguments.add(read(registers[at], kind));
                // A wide parameter uses two registers. For a receiver in v0 and (long, int), the
                // long is v1 and v2 and the int is v3.
                at += kind.isWide() ? 2 : 1;
            }
        } else {
            // Without a prototype, every register is read as a single value.
            for (int register : registers) {
                arguments.add(read(register, Specs.SINGLE));
            }
        }
        // No result is defined here; a following move-result attaches it through the branch at
        // 525.
        add(new Invoke(op, callee, index, null, arguments));
    }

    /**
     * dest = left op right, or dest = left op literal: kind 0 to 10 is add, sub, mul, div, rem, and,
     * or, xor, shl, shr, ushr; -1 the reverse subtraction of the literal forms. The dex opcode op
     * is kept by the kinds that have no class of their own (a DexOperation).
     */
    private void operation(int op, int kind, CfType type, int dest, int left, int right, Long literal) {
        Specs spec = type.spec();
        Block a = read(left, spec);
        Block b;
        // Only mul, div, and, and the shifts have their own instruction classes; the other kinds
        // stay as a DexOperation that keeps op.
        boolean named = kind == 2 || kind == 3 || kind == 5 || kind >= 8;
        if (literal != null && named) {
            // For those classes a literal becomes its own int constant value, defined in no
            // register.
            NumericConstant constant = new NumericConstant(body.emit(Specs.INT, Specs.INT), literal);
            add(constant);
            b = constant.outValue;
        } else {
            // A shift amount is read as an int even for long shifts. The plain literal forms have
            // no second input, because the literal is stored on the DexOperation.
            b = literal != null ? null : read(right, kind >= 8 ? Specs.INT : spec);
        }
        if (!named) {
            List<Block> in = b == null ? Collections.singletonList(a) : Arrays.asList(a, b);
            add(new DexOperation(op, null, literal != null ? literal : 0, define(dest, spec), in));
            return;
        }
        Block out = define(dest, spec);
        switch (kind) {
            case 2:
                add(new ArithmeticRules(type, out, a, b));
                break;
            case 3:
                add(new NumericOps(type, out, a, b));
                break;
            case 5:
                add(new AndNode(type, out, a, b));
                break;
            case 8:
                add(new ShlOperation(type, out, a, b));
                break;
            case 9:
                add(new ShrOperation(type, out, a, b));
                break;
            default:
                // Covers kind 10 (ushr) and any larger kind.
                add(new UshrOperation(type, out, a, b));
                break;
        }
    }

    // ----- the builder calls of the class-file nodes that build their own instructions

    private static final int[] ARRAY_GETS = {0x46, 0x48, 0x49, 0x4a, 0x44, 0x44, 0x45, 0x45};

    /** dest = array[index], an element of the kind (OBJECT to DOUBLE). */
    public void emitOp(Token2 kind, int dest, int array, int index) {
        int op = ARRAY_GETS[kind.ordinal()];
        Block a = read(array, Specs.OBJECT);
        Block i = read(index, Specs.INT);
        add(new DexOperation(op, null, 0, define(dest, ARRAY_KINDS[op - 0x44]), Arrays.asList(a, i)));
    }

    /** dest = the value in the register is an instance of the type. */
    public void emitTypeCheck(int dest, int register, Tag type) {
        Block value = read(register, Specs.OBJECT);
        // The type is kept as the instruction's item, with -1 in place of a pool index.
        add(new DexOperation(0x20, type, -1, define(dest, Specs.INT), Collections.singletonList(value)));
    }
}
