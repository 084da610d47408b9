/*
 * Runs the inliner over the caller body of a small test program. The listener's recorded items and
 * the printed block shape then show whether the call was replaced by the callee's body.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.Test;

/** Inliner on P.caller of dex/analyses.smali, which calls the static R.twice. */
public class InliningTest {
    /**
     * Calls inlineCallSites with fresh helpers and returns the Listener, whose getItems lists the
     * call instructions that were inlined; the options object is passed twice.
     */
    private static Listener inline(AnalysesProgram program, FlowGraph body, InlineOptions options) {
        Listener listener = new Listener();
        new Inliner().inlineCallSites(program.context, new Rollback(body), new FlowSink(), options,
                program.method(AnalysesProgram.CALLER), body, new Tracer(), listener, null, null, options);
        return listener;
    }

    /**
     * Prints each block as its index, instruction kinds and successors.
     */
    private static List<String> kinds(FlowGraph body) {
        return MethodCompilerTest.shape(body);
    }

    @Test
    public void inlinesASmallStaticCalleeWhereThePolicyAllows() throws Exception {
        AnalysesProgram program = new AnalysesProgram(Modifier.PUBLIC);
        FlowGraph body = program.body(AnalysesProgram.CALLER);
        // The second instruction of the first block is the call; after inlining, block 0 jumps to
        // block 2, which holds the callee's body and jumps on to return block 1.
        AbstractInstruction call = body.blocks.get(0).instructions.get(1);
        assertEquals(List.of(call), inline(program, body, new InlineOptions()).getItems());
        assertEquals(List.of("0: Argument Goto -> 2", "2: op90 Goto -> 1", "1: Return ->"), kinds(body));
        // twice's argument is the caller's, and the caller returns what twice computes
        AbstractInstruction add = body.blocks.get(1).instructions.get(0);
        assertEquals(List.of(body.blocks.get(0).instructions.get(0).outValue, body.blocks.get(0).instructions.get(0).outValue),
                add.operands);
        assertSame(add.outValue, body.blocks.get(2).instructions.get(0).operands.get(0));
    }

    @Test
    public void keepsTheCallWhereThePolicyForbidsIt() throws Exception {
        // classes that the compiler made are not inlined unless the settings say so
        AnalysesProgram synthetic = new AnalysesProgram(Modifier.PUBLIC | 0x1000);
        FlowGraph body = synthetic.body(AnalysesProgram.CALLER);
        assertTrue(inline(synthetic, body, new InlineOptions()).getItems().isEmpty());
        assertEquals(List.of("0: Argument Invoke Return ->"), kinds(body));
        // With the setting enabled, the same program's body is inlined on a second run.
        synthetic.context.getOptions().settings.enabled = true;
        assertEquals(1, inline(synthetic, body, new InlineOptions()).getItems().size());
        // a callee larger than the options let through stays
        AnalysesProgram program = new AnalysesProgram(Modifier.PUBLIC);
        FlowGraph small = program.body(AnalysesProgram.CALLER);
        // InlineOptions(1) sets a size limit the callee exceeds.
        assertTrue(inline(program, small, new InlineOptions(1)).getItems().isEmpty());
    }
}
