/*
 * Compiles single dex methods into flow graphs: build reads a resource's constant pool, decodes
 * the code item at a given offset with Layout.read and hands both, inside a one-method holder from
 * method, to CodeEmitter2.compile. Each test then checks the graph: its blocks as shape renders
 * them, phi and operand links, switch and catch edges, a refused read of an unwritten register,
 * dominators, conversion result types and the walk order of ChainedIterator. PassesTest reuses
 * method, so changing the holder it builds affects those tests too.
 */
package app.collect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.Layout;
import analysis.resolve.Link;
import analysis.resolve.Tag;
import analysis.resolve.TagList;

/**
 * Builds the IR of L.f in dex/ir.dex (made by smali from dex/ir.smali; its code item lies at file
 * offset 0x130), L.t (0x170) and S.a in dex/sample.dex (0x158), whose blocks and instructions dexdump lists.
 */
public class MethodCompilerTest {
    /**
     * Wraps the key in a public static Element and a public ElementInfo for the key's holder type
     * that lists that element and nothing else, so the compiler sees a method together with a
     * declaring class.
     */
    static Context2 method(Descriptor factory, Key key) {
        Element element = new Element(key, Modifier.PUBLIC | Modifier.STATIC);
        ElementInfo holder = new ElementInfo(key.getHolder(), new AccessFlags(Modifier.PUBLIC), factory.objectTag,
                TagList.EMPTY, Link.EMPTY, new Element[] {element}, Element.EMPTY);
        return new Context2(holder, element);
    }

    /**
     * Each call gets a fresh Descriptor, so two builds never share tags or keys; method picks the
     * method key at that index in the pool, and codeOffset must be the file offset of that
     * method's code item, or Layout.read decodes unrelated bytes.
     */
    static FlowGraph build(String resource, int method, int codeOffset) throws Exception {
        byte[] dex = MethodCompilerTest.class.getResourceAsStream(resource).readAllBytes();
        Descriptor factory = new Descriptor();
        ConstantPool pool = ConstantPool.read(dex, factory);
        return CodeEmitter2.compile(new ClassContext<>(factory), method(factory, pool.method(method)),
                Layout.read(dex, codeOffset, pool, null));
    }

    /** Each block as "number: its instructions' kinds -> its successors". */
    static List<String> shape(FlowGraph body) {
        // Phis print as "phi" ahead of the instructions, and successors print in list order, so
        // "1: phi Comparison -> 6 2" means block 1 opens with one phi and its first successor,
        // block 6, is the comparison's target.
        List<String> blocks = new ArrayList<>();
        for (BasicBlock block : body.blocks) {
            StringBuilder text = new StringBuilder().append(block.number).append(':');
            for (Cluster phi : block.phis) {
                text.append(" phi");
            }
            for (AbstractInstruction instruction : block.instructions) {
                // A DexOperation prints its raw opcode in two hex digits, 0xd8 giving "opd8";
                // everything else prints its class's simple name, so renaming an instruction class
                // changes these strings.
                text.append(' ').append(instruction instanceof DexOperation
                        ? String.format("op%02x", ((DexOperation) instruction).dexOpcode) : instruction.getClass().getSimpleName());
            }
            text.append(" ->");
            for (BasicBlock successor : block.successors) {
                text.append(' ').append(successor.number);
            }
            blocks.add(text.toString());
        }
        return blocks;
    }

    @Test
    public void buildsBlocksOfBranchLoopAndSwitch() throws Exception {
        FlowGraph body = build("/dex/ir.dex", 0, 0x130);
        assertEquals(List.of(
                "0: Argument Argument NumericConstant Goto -> 1",
                "1: phi Comparison -> 6 2",
                "2: PermutedBlock -> 4 5 3",
                "3: opd8 Goto -> 1",
                "4: NumericConstant ArithmeticRules Goto -> 1",
                "5: NumericOps Goto -> 1",
                "6: Return ->"), shape(body));
        BasicBlock loop = body.blocks.get(1);
        Cluster sum = loop.phis.get(0);
        // the loop's value: 0 from the entry, then what each case leaves in v0
        assertEquals(List.of(body.blocks.get(0).instructions.get(2).outValue,
                body.blocks.get(3).instructions.get(0).outValue, body.blocks.get(4).instructions.get(1).outValue,
                body.blocks.get(5).instructions.get(0).outValue), sum.operands);
        // The loop leaves for block 6 once the phi is at least the entry's second argument, which
        // is why the comparison is GE on exactly those two operands.
        Comparison exit = (Comparison) loop.instructions.get(0);
        assertEquals(Comparison.Op.GE, exit.kind());
        assertEquals(List.of(sum, body.blocks.get(0).instructions.get(1).outValue), exit.operands);
        assertSame(body.blocks.get(6), exit.getTarget());
        // The switch reads the first argument; keys 1 and 2 map by index to successors 4 and 5,
        // and any other key goes to the default, block 3.
        PermutedBlock cases = (PermutedBlock) body.blocks.get(2).instructions.get(0);
        assertArrayEquals(new int[] {1, 2}, cases.keys);
        assertSame(body.blocks.get(0).instructions.get(0).outValue, cases.value());
        assertSame(body.blocks.get(5), cases.successor(1));
        assertSame(body.blocks.get(3), cases.defaultTarget());
        // Block 4, the key-1 case, starts by loading the constant 2.
        assertEquals(2, ((NumericConstant) body.blocks.get(4).instructions.get(0)).value);
        assertSame(sum, ((Return) body.blocks.get(6).instructions.get(0)).operands.get(0));
    }

    @Test
    public void resolvesInvokesAndStringsThroughThePool() throws Exception {
        FlowGraph body = build("/dex/sample.dex", 0, 0x158);
        assertEquals(List.of(
                "0: Argument Argument op90 NumericConstant ArithmeticRules Comparison -> 4 1",
                "1: PermutedBlock -> 3 4 2",
                "2: NumericConstant Return ->",
                "3: op1a Invoke Return ->",
                "4: op7b Goto -> 3"), shape(body));
        // Block 3 is reached both from the switch and from block 4's Goto.
        BasicBlock one = body.blocks.get(3);
        // The string comes through the pool, so the é checks that a character outside ASCII in the
        // dex string data decodes to a single char.
        assertEquals("h\u00e9!", ((DexOperation) one.instructions.get(0)).item);
        Invoke call = (Invoke) one.instructions.get(1);
        assertEquals("LS;->b(Ljava/lang/String;)I", call.method.toString());
        assertEquals(List.of(one.instructions.get(0).outValue), call.operands);
        // move-result gave the call its value, which the return reads
        assertSame(call.outValue, one.instructions.get(2).operands.get(0));
    }

    @Test
    public void catchHandlerSeesTheRegistersBeforeTheThrowingInstruction() throws Exception {
        // Block 1 holds only the division yet has two successors: the normal one, block 2, first,
        // then the handler, block 3.
        FlowGraph body = build("/dex/ir.dex", 1, 0x170);
        assertEquals(List.of(
                "0: Argument Argument NumericConstant Goto -> 1",
                "1: NumericOps Goto -> 2 3",
                "2: Return ->",
                "3: op0d Return ->"), shape(body));
        BasicBlock division = body.blocks.get(1);
        // getTypeKey pairs handler blocks in values with caught types in tags; here one handler
        // catches ArithmeticException.
        assertEquals(List.of(body.blocks.get(3)), division.getTypeKey().values);
        assertEquals("Ljava/lang/ArithmeticException;", division.getTypeKey().tags.get(0).toString());
        assertTrue(body.blocks.get(3).isExceptional());
        // v0 is 1 in the handler, as the division threw before writing it, and its quotient after
        assertSame(body.blocks.get(0).instructions.get(2).outValue, body.blocks.get(3).instructions.get(1).operands.get(0));
        // On the normal path block 2's return reads the division's out value, so the two exits see
        // different definitions of the same register.
        assertSame(division.instructions.get(0).outValue, body.blocks.get(2).instructions.get(0).operands.get(0));
    }

    @Test
    public void refusesARegisterReadBeforeItIsWritten() {
        Descriptor factory = new Descriptor();
        Key key = factory.createKey(factory.createTag("LT;"), factory.createNamespace(factory.intTag), "g");
        // return v0, with v0 never written
        Layout code = new Layout(new bytecode.decode.InstructionDecoder().decode(java.nio.ShortBuffer.wrap(new short[] {0x000f}),
                0, 1, null), new Layout.Region[0], new Layout.Entry[0], 1, 0, null, null);
        // compile must throw, with a message that names v0; fail() catches the case where it
        // returns a graph instead.
        try {
            CodeEmitter2.compile(new ClassContext<>(factory), method(factory, key), code);
            fail();
        } catch (ValidationException expected) {
            assertTrue(expected.getMessage().contains("v0"));
        }
    }

    @Test
    public void dominatorsOfTheLoop() throws Exception {
        FlowGraph body = build("/dex/ir.dex", 0, 0x130);
        List<BasicBlock> blocks = body.blocks;
        DominatorTree tree = new DominatorTree(body, 2);
        // Expected immediate dominators by block index: the entry maps to itself, the cases 3, 4
        // and 5 to the switch block 2, and the exit block 6 to the loop header 1.
        int[] expected = {0, 0, 1, 2, 2, 2, 1};
        for (int i = 0; i < expected.length; i++) {
            assertSame("idom of B" + i, blocks.get(expected[i]), tree.idom(blocks.get(i)));
        }
        // dominates(a, b) asks whether b dominates a: header 1 dominates case block 5, not the
        // reverse, and the sibling cases 3 and 4 do not dominate each other.
        assertTrue(tree.dominates(blocks.get(5), blocks.get(1)));
        assertFalse(tree.dominates(blocks.get(1), blocks.get(5)));
        assertFalse(tree.dominates(blocks.get(3), blocks.get(4)));
        // the blocks every normal exit passes: the return's block and those above it
        List<BasicBlock> exits = new ArrayList<>();
        // The walk starts at the return's block and climbs immediate dominators to the entry,
        // giving 6, 1, 0.
        tree.dominatedNodes().forEach(exits::add);
        assertEquals(List.of(blocks.get(6), blocks.get(1), blocks.get(0)), exits);
        assertSame(blocks.get(2), tree.nearestCommonDominator(new java.util.LinkedList<>(List.of(blocks.get(4), blocks.get(3)))));
    }

    @Test
    public void eachConversionGivesTheTypeItConvertsTo() {
        Descriptor types = new Descriptor();
        // int-to-long (0x81) through int-to-short (0x8f), in the order of the dex opcodes
        List<Tag> expected = List.of(types.longTag, types.floatTag, types.doubleTag, types.intTag, types.floatTag,
                types.doubleTag, types.intTag, types.longTag, types.doubleTag, types.intTag, types.longTag, types.floatTag,
                types.byteTag, types.charTag, types.shortTag);
        // Only the opcode decides the result, as every Conversion gets the same int input; op -
        // 0x81 indexes the expected list, so 0x81 expects long and 0x8d byte.
        for (int op = 0x81; op <= 0x8f; op++) {
            assertSame(String.format("op%02x", op), expected.get(op - 0x81),
                    new Conversion(op, null, new Block(0, Specs.INT)).resolveTag(types));
        }
    }

    @Test
    public void chainedIteratorWalksEveryInstructionInOrder() throws Exception {
        FlowGraph body = build("/dex/ir.dex", 0, 0x130);
        List<AbstractInstruction> expected = new ArrayList<>();
        for (BasicBlock block : body.blocks) {
            expected.addAll(block.instructions);
        }
        // expected holds block instructions only, so the walk must skip phis and keep block order.
        ChainedIterator walk = new ChainedIterator(body);
        List<AbstractInstruction> seen = new ArrayList<>();
        while (walk.hasNext()) {
            seen.add(walk.next());
        }
        assertEquals(expected, seen);
        List<AbstractInstruction> back = new ArrayList<>();
        while (walk.hasPrevious()) {
            // The same iterator, now past the end, walks back; inserting each item at the front
            // rebuilds forward order, so equality shows previous gives the exact reverse.
            back.add(0, walk.previous());
        }
        assertEquals(expected, back);
    }
}
