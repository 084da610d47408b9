/*
 * Compiles methods of P from passes.dex into IR and runs later passes on them: stack lowering by
 * ConstantSplitter and RegisterAllocator, string-builder folding by ConstantPropagator, phi
 * merging by CycleMerger, interference-graph allocation by RegisterAllocationPass, and a string
 * switch built by PatternMatcher, Pruner and SelectionRewriter. Results are checked by structure
 * and by executing the code, with run for stack code over locals and runOnRegisters for register
 * code out of SSA.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import analysis.resolve.ClassContext;
import analysis.resolve.Context;
import analysis.resolve.Descriptor;
import analysis.resolve.Layout;
import analysis.spill.Interval;
import app.propagation.ConstantPropagator;

/**
 * Runs the IR passes on the methods of dex/passes.dex (made by smali from dex/passes.smali): P.b
 * (code item at 0x2f4), c (0x32c), f (0x34c), m (0x378), w (0x394), x (0x40c) and y (0x460).
 */
public class PassesTest {
    final Descriptor factory = new Descriptor();
    final ClassContext<?> program = new ClassContext<>(factory);

    /**
     * Like MethodCompilerTest.build, but with this instance's factory, so keys from several
     * methods and files in one test come from one Descriptor.
     */
    FlowGraph build(int method, int codeOffset) throws Exception {
        byte[] dex = getClass().getResourceAsStream("/dex/passes.dex").readAllBytes();
        ConstantPool pool = ConstantPool.read(dex, factory);
        return CodeEmitter2.compile(program, MethodCompilerTest.method(factory, pool.method(method)),
                Layout.read(dex, codeOffset, pool, null));
    }

    /** Lowers the body for the operand stack, allocates its locals and inserts the phi moves. */
    RegisterAllocator lower(FlowGraph body) {
        // The returned allocator supplies slotOf and pendingNodes for the lowered body, which run
        // and the interval checks read.
        FrameValues values = new FrameValues(factory);
        ConstantSplitter splitter = new ConstantSplitter(program, body, values);
        splitter.transformBodies();
        RegisterAllocator registers = new RegisterAllocator(program, body, values);
        registers.allocate();
        splitter.specializeBranches(registers);
        return registers;
    }

    /** Runs lowered int code on its locals and operand stack. */
    static long run(FlowGraph body, RegisterAllocator registers, long... arguments) {
        Map<Integer, Long> locals = new HashMap<>();
        Deque<Long> stack = new ArrayDeque<>();
        int argument = 0;
        // The walk ends only at a Return, so every block it reaches must end in a Goto, a
        // Comparison or a Return; otherwise next stays null.
        for (BasicBlock block = body.entryBlock(); ; ) {
            BasicBlock next = null;
            for (AbstractInstruction instruction : block.instructions) {
                if (instruction instanceof Argument) {
                    locals.put(registers.slotOf(instruction.outValue), arguments[argument++]);
                } else if (instruction instanceof Edge) {
                    // Edge pushes the value of its operand's local slot; Wire pops the top of the
                    // stack into its out value's slot.
                    stack.push(locals.get(registers.slotOf(instruction.operands.get(0))));
                } else if (instruction instanceof Wire) {
                    locals.put(registers.slotOf(instruction.outValue), stack.pop());
                } else if (instruction instanceof NumericConstant) {
                    stack.push(((NumericConstant) instruction).value);
                } else if (instruction instanceof Goto) {
                    next = instruction.getTarget();
                } else if (instruction instanceof Return) {
                    return stack.pop();
                } else {
                    // The right operand was pushed last, so it pops first; with a single operand,
                    // right stays 0.
                    boolean binary = instruction.operands.size() > 1;
                    long right = binary ? stack.pop() : 0;
                    long left = stack.pop();
                    if (instruction instanceof Comparison) {
                        // Successor 0 is taken when the comparison holds on left - right: a GE
                        // test with left 3 and right 5 gives -2, fails and goes to successor 1.
                        next = block.successors.get(((Comparison) instruction).op.holds(left - right) ? 0 : 1);
                    } else if (instruction instanceof DexOperation) {
                        DexOperation add = (DexOperation) instruction;
                        // Opcode 0xd8 adds the instruction's own literal to the left value; any
                        // other DexOperation adds the popped right value.
                        stack.push(left + (add.dexOpcode == 0xd8 ? add.literal : right));
                    } else {
                        List<Long> operands = List.of(left, right);
                        // Any other node is evaluated by its own fold, each operand mapped to a
                        // fresh constant holding the popped number at that operand's index; if
                        // both operands are one value, indexOf gives left for both, which is still
                        // right.
                        Operand product = instruction.fold(body, value -> new ConstantOperand(new NumericConstant(value,
                                operands.get(instruction.operands.indexOf(value)))));
                        stack.push(((ConstantOperand) product).constant.value);
                    }
                }
            }
            block = next;
        }
    }

    /** Runs int code out of SSA on the registers that its values' intervals hold. */
    static long runOnRegisters(FlowGraph body, long argument) {
        // Eight registers, so every interval must get a register below 8.
        long[] registers = new long[8];
        for (BasicBlock block = body.entryBlock(); ; ) {
            BasicBlock next = null;
            for (AbstractInstruction instruction : block.instructions) {
                // All operand registers are read before anything is written, so an instruction
                // whose out register is also an input still sees the old value.
                long[] in = instruction.operands.stream().mapToLong(value -> registers[value.interval.register()]).toArray();
                long result = 0;
                if (instruction instanceof CopyInstruction) {
                    registers[((CopyInstruction) instruction).register] = registers[((CopyInstruction) instruction).from];
                    continue;
                } else if (instruction instanceof Argument) {
                    result = argument;
                } else if (instruction instanceof NumericConstant) {
                    result = ((NumericConstant) instruction).value;
                } else if (instruction instanceof Goto) {
                    next = instruction.getTarget();
                } else if (instruction instanceof Return) {
                    return in[0];
                } else if (instruction instanceof Comparison) {
                    next = block.successors.get(((Comparison) instruction).op.holds(in[0] - in[1]) ? 0 : 1);
                } else {
                    // Anything not handled above is taken as a DexOperation, so the body must hold
                    // no other kinds, or this cast fails.
                    DexOperation add = (DexOperation) instruction;
                    result = in[0] + (add.dexOpcode == 0xd8 ? add.literal : in[1]);
                }
                if (instruction.outValue != null && instruction.outValue.interval != null) {
                    registers[instruction.outValue.interval.register()] = result;
                }
            }
            block = next;
        }
    }

    @Test
    public void constantsAreRematerialisedBuilderChainsFoldedAndPhisMoveToTheStack() throws Exception {
        // (p0 + 7) * 7: each use of the 7 gets a constant of its own, loaded onto the stack just before it
        FlowGraph c = build(1, 0x32c);
        // The shared 7 is captured before lowering, so that afterwards no entry instruction can be
        // shown still to read it.
        Block seven = c.entryBlock().instructions.get(1).outValue;
        lower(c);
        List<String> code = new ArrayList<>();
        for (AbstractInstruction instruction : c.entryBlock().instructions) {
            code.add(instruction.getClass().getSimpleName());
            assertFalse(instruction.operands.contains(seven));
        }
        assertEquals(List.of("Argument", "Edge", "NumericConstant", "DexOperation", "Wire", "Edge", "NumericConstant",
                "ArithmeticRules", "Wire", "Edge", "Return"), code);
        assertTrue(c.entryBlock().instructions.get(2).outValue.isFixed());

        // new StringBuilder().append("ab").append(7).toString() is the string "ab7"
        FlowGraph b = build(0, 0x2f4);
        new ConstantPropagator(program).run(b);
        // getFlags gives the block's last instruction, here the return, whose operand is now
        // defined by a StringLoad.
        AbstractInstruction returned = b.entryBlock().getFlags().operands.get(0).instruction;
        assertEquals("ab7", ((StringLoad) returned).iterate().toString());
        // With no calls or Access instructions left, the whole builder chain is gone, not just its
        // result replaced.
        assertTrue(b.filterInstructions(instruction -> instruction.isCall() || instruction instanceof Access).isEmpty());
        // each append called on the result of the one before, as javac writes it: "x-42yzQ"; an append of p0 stops it
        FlowGraph x = build(5, 0x40c);
        new ConstantPropagator(program).run(x);
        assertEquals("x-42yzQ", ((StringLoad) x.entryBlock().getFlags().operands.get(0).instruction).iterate().toString());
        assertTrue(x.filterInstructions(instruction -> instruction.isCall() || instruction instanceof Access).isEmpty());
        FlowGraph y = build(6, 0x460);
        new ConstantPropagator(program).run(y);
        assertEquals(5, y.filterInstructions(instruction -> instruction.isCall() || instruction instanceof Access).size());
        // (int) (char) -1 appended as an int, from dex/chars.dex: "65535"
        byte[] dex = getClass().getResourceAsStream("/dex/chars.dex").readAllBytes();
        ConstantPool pool = ConstantPool.read(dex, factory);
        FlowGraph n = CodeEmitter2.compile(program, MethodCompilerTest.method(factory, pool.method(0)), Layout.read(dex, 0x1a0, pool, null));
        new ConstantPropagator(program).run(n);
        // (char) -1 is 0xFFFF, which as an int is 65535; the string holds those digits, not the
        // char itself.
        assertEquals("65535", ((StringLoad) n.entryBlock().getFlags().operands.get(0).instruction).iterate().toString());

        // p0 == 0 ? 2 : 1: the constants stay on the stack into the phi, which the return reads there
        FlowGraph m = build(3, 0x378);
        // Only the constant split runs here, with no register allocation, before mergeChains
        // reports that it changed the body.
        new ConstantSplitter(program, m, new FrameValues(factory)).transformBodies();
        assertTrue(CycleMerger.mergeChains(m));
        BasicBlock join = m.blocks.getLast();
        Cluster phi = join.phis.get(0);
        assertTrue(phi.isFixed());
        // The join holds nothing but its return, which reads the phi; block 1 keeps only its
        // constant and Goto, so no store or load surrounds the constant.
        assertEquals(List.of(join.getFlags()), join.instructions);
        assertSame(phi, join.getFlags().operands.get(0));
        assertSame(m.blocks.get(1).instructions.get(0).outValue, phi.operands.get(0));
        assertEquals(List.of(NumericConstant.class, Goto.class),
                List.of(m.blocks.get(1).instructions.get(0).getClass(), m.blocks.get(1).getFlags().getClass()));
    }

    @Test
    public void everyValueGetsARegisterThatNoLiveValueShares() throws Exception {
        FlowGraph f = build(2, 0x34c);
        RegisterAllocator registers = lower(f);
        // Any two intervals that intersect, where intersect gives 0 or more, must hold different
        // registers, and none may be spilled.
        for (Interval one : registers.pendingNodes) {
            assertFalse(one.isSpilled());
            for (Interval other : registers.pendingNodes) {
                if (one != other && one.intersect(other) >= 0) {
                    assertNotEquals(one + " and " + other, one.register(), other.register());
                }
            }
        }
        // a and b swap on the loop's back edge, so its phis need moves
        assertTrue(f.filterInstructions(instruction -> instruction.outValue instanceof FixedSlot).size() > 0);
        // The register-allocated copy further down must give these same two results.
        assertEquals(0, run(f, registers, 0));
        assertEquals(13, run(f, registers, 7));
        FlowGraph c = build(1, 0x32c);
        // (3 + 7) * 7 = 70.
        assertEquals(70, run(c, lower(c), 3));

        // the pass that colours the interference graph, on the SSA body: the same, and it leaves SSA
        FlowGraph g = build(2, 0x34c);
        InterferenceSource source = new InterferenceSource();
        assertTrue(new RegisterAllocationPass(new Context(program), source).run(g, new BufferedHasher(0), new Tracer()).holds());
        // The intervals come from the interference graph the pass filled through source, and are
        // checked like the first allocation's.
        List<Interval> intervals = source.getInterference().intervals;
        for (Interval one : intervals) {
            assertFalse(one.isSpilled());
            for (Interval other : intervals) {
                if (one != other && one.intersect(other) >= 0) {
                    assertNotEquals(one + " and " + other, one.register(), other.register());
                }
            }
        }
        assertTrue(g.blocks.stream().allMatch(block -> block.phis.isEmpty()));
        // a and b swap on the back edge through a spare register
        assertEquals(3, g.filterInstructions(instruction -> instruction instanceof CopyInstruction).size());
        assertEquals(0, runOnRegisters(g, 0));
        assertEquals(13, runOnRegisters(g, 7));
    }

    @Test
    public void hashTestsOnAStringBecomeAStringSwitchWhoseDeadCasesGo() throws Exception {
        FlowGraph w = build(4, 0x394);
        // Blocks 8 and 9 are the cases for "a" and "b" and block 7 is the default, the order in
        // which the switch's successors are checked.
        List<BasicBlock> cases = List.of(w.blocks.get(8), w.blocks.get(9), w.blocks.get(7));
        // a block that ends in a switch, or in a goto, is no hash test
        assertNull(new PatternMatcher(factory).matchPattern(w.blocks.get(6)));
        assertNull(new PatternMatcher(factory).matchPattern(w.blocks.get(2)));
        // matchPattern on the entry finds the hash tests; emit puts the switch into w, and Pruner
        // then drops the blocks that the entries no longer reach.
        new PatternMatcher(factory).matchPattern(w.entryBlock()).emit(w);
        new Pruner(program, false).prune(w, new java.util.HashSet<>(w.getEntries()));
        // Four blocks remain: the entry, the default, the case for "a", then the case for "b".
        assertEquals(List.of(w.entryBlock(), cases.get(2), cases.get(0), cases.get(1)), w.blocks);
        ArrayBlock strings = w.entryBlock().getFlags().asArrayBlock();
        assertSame(w.entryBlock().instructions.get(0).outValue, strings.value());
        assertEquals("[a, b]", java.util.Arrays.toString(strings.refs));
        assertEquals(cases, List.of(strings.successor(0), strings.successor(1), strings.defaultTarget()));

        // the pass that knows the string is never "b" excludes that case: its block loses its only edge
        SelectionRewriter rewriter = new SelectionRewriter(strings, w.entryBlock().emitTo(w, strings));
        // exclude takes a case index; 1 is "b", the second key.
        rewriter.exclude(1);
        rewriter.rewrite();
        ArrayBlock left = w.entryBlock().getFlags().asArrayBlock();
        assertEquals("[a]", java.util.Arrays.toString(left.refs));
        // The entry's successors are now the case for "a" and then the default.
        assertEquals(List.of(cases.get(0), cases.get(2)), w.entryBlock().successors);
        assertTrue(rewriter.hasEmptyChild() && cases.get(1).predecessors.isEmpty());
        // After the edit the graph as a whole must still pass isConsistent.
        assertTrue(w.isConsistent(program));
    }
}
