/*
 * Exercises several IR analyses on methods of the AnalysesProgram fixture: throw analysis around a
 * call, reachability of values from the environment, candidate and lattice join and meet, the
 * instance-initializer field analysis, and condition translation. Each test compiles the method it
 * needs with body and picks instructions by block and position. The assertions therefore rely on
 * the exact layout CodeEmitter2 produces for those methods.
 */
package app.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;
import java.util.Set;

import org.junit.Test;

import analysis.resolve.Link;

/** The analyses on the IR of the methods of dex/analyses.smali (AnalysesProgram). */
public class AnalysesTest {
    /**
     * JUnit 4 makes a new instance per test method, so each test gets a freshly loaded program.
     * This matters because tests change the context and the graphs.
     */
    private final AnalysesProgram program;

    public AnalysesTest() throws Exception {
        program = new AnalysesProgram(Modifier.PUBLIC);
    }

    @Test
    public void throwAnalysisSeesOnlyTheCodeThatRunsBeforeTheMark() {
        FlowGraph body = program.body(AnalysesProgram.PICK);
        // Block 3 of PICK is where the branches meet. Its first instruction is the call that the
        // throw questions are asked at.
        Cell2 call = (Cell2) body.blocks.get(3).instructions.get(0);
        ThrowAnalyzer analyzer = new ThrowAnalyzer(program.context, body);
        // sget P.s in the entry block initializes P on every path to the call
        assertTrue(analyzer.canThrow(program.p.type, call));
        // new-instance Q runs on one branch only
        assertFalse(analyzer.canThrow(program.pool.type(2), call));
        // After reset, the shared instance from getInstance reports no throw for P at the same
        // call.
        analyzer.reset();
        assertFalse(ThrowAnalyzer.getInstance().canThrow(program.p.type, call));
        // reading a field of a P initializes P unless the read fails, which a handler leading on to the call catches
        FlowGraph guarded = program.body(AnalysesProgram.GUARDED);
        Cell2 after = (Cell2) guarded.filterInstructions(Invoke.class::isInstance).get(0);
        assertFalse(new ThrowAnalyzer(program.context, guarded).canThrow(program.p.type, after));
    }

    @Test
    public void reachabilityTellsValuesThatMayDependOnTheEnvironment() {
        FlowGraph sum = program.body(AnalysesProgram.SUM);
        // The value of the second entry instruction in SUM does not depend on the environment,
        // while the one at the same position in TWICE does.
        assertFalse(new Reachability(program.context, sum).analyze(Set.of(sum.blocks.get(0).instructions.get(1).outValue)));
        FlowGraph twice = program.body(AnalysesProgram.TWICE);
        assertTrue(new Reachability(program.context, twice).analyze(Set.of(twice.blocks.get(0).instructions.get(1).outValue)));
        // the array holds constants, but a branch hands it to a method of the program
        FlowGraph array = program.body(AnalysesProgram.ARRAY);
        Block made = array.blocks.get(0).instructions.get(2).outValue;
        assertTrue(new Reachability(program.context, array).analyze(Set.of(made)));
        // Block 1 begins with the call that hands the array on. Removing and detaching that call
        // leaves the array with only constant inputs, so the answer flips to false.
        array.blocks.get(1).instructions.removeFirst().detach();
        assertFalse(new Reachability(program.context, array).analyze(Set.of(made)));
    }

    @Test
    public void latticesJoinAndMeet() {
        FlowGraph body = program.body(AnalysesProgram.PICK);
        // The phi at the join block of PICK merges the constants the two branches give, hence the
        // set {1, 2}.
        Cluster phi = body.blocks.get(3).phis.get(0);
        Candidate joined = phi.findCandidate(program.context, body.method);
        assertEquals(Set.of(1, 2), NumberFromSetValue.unwrap(joined.getMethods()));
        // Indices containing both 1 and 2 give FIRST; indices containing only 2 give SECOND.
        assertSame(AccessKind.FIRST, joined.asLeaf().lookupIndices(new int[] {1, 2, 5}));
        assertSame(AccessKind.SECOND, joined.asLeaf().lookupIndices(new int[] {2, 3}));
        Candidate wide = joined;
        // Joining 3 through 9 into {1, 2} grows the set until it is widened to IntervalValue(9).
        // Adding -1 after that yields unknown.
        for (int i = 3; i <= 9; i++) {
            wide = wide.join(new SingleNumberValue(i));
        }
        assertEquals(new IntervalValue(9), wide);
        assertTrue(wide.join(new SingleNumberValue(-1)).isUnknown());
        // The empty candidate is the identity of join on either side and returns the very same
        // object.
        assertSame(joined, Candidates.empty().join(joined));
        assertSame(joined, joined.join(Candidates.empty()));

        LatticeElement one = new LatticeElement(new SingleNumberValue(1));
        LatticeElement two = new LatticeElement(new SingleNumberValue(2));
        // A bottom lattice joined with another returns that other one, and top absorbs whatever it
        // is joined with.
        AbstractLattice first = BottomLattice.instance().withElement(0, one);
        assertSame(first, BottomLattice.instance().join(first));
        assertSame(TopLattice.instance(), first.join(TopLattice.instance()));
        // Joining two lattices with values at the same index joins those values, giving {1, 2}
        // again. Values at different indices (0 and 1) give top instead.
        AbstractLattice both = (AbstractLattice) first.join(BottomLattice.instance().withElement(0, two));
        assertEquals(joined, both.getElement(0).value);
        assertSame(TopLattice.instance(), both.join(BottomLattice.instance().withElement(1, one)));

        NullabilityPair pair = new NullabilityPair(AccessKind.SECOND, AccessKind.NONE);
        // restrict returns false and leaves first set to NONE.
        assertTrue(pair.restrict(NullabilityPair.FIRST_NEUTRAL) == false && pair.first == AccessKind.NONE);
    }

    @Test
    public void instanceInitializerAnalysisTellsWhatTheConstructorStores() {
        FlowGraph body = program.body(AnalysesProgram.INIT);
        // The context is made its own parent before the analysis runs.
        program.context.setParent(program.context);
        Tracer tracer = new Tracer();
        InitializedFields fields = InstanceInitializerAnalysis.analyze(program.context, body, null,
                program.method(AnalysesProgram.INIT), tracer);
        Link[] links = program.p.getLinks();
        // Field a holds the index cache entry for 1, b holds the constant 5, and the static s
        // stays unknown. The tracer records exactly one finished analysis.
        assertSame(program.context.indexCache().entryFor(1), fields.get(links[0]));
        assertEquals(new KnownValue(null, new SingleNumberValue(5)).toString(), fields.get(links[1]).toString());
        assertTrue(fields.get(links[2]).isUnknown());
        assertEquals(1, tracer.finished.size());
    }

    @Test
    public void conditionTranslationStartsAfterTheArguments() {
        // the entry block of caller is [Argument, Invoke, Return]: the call gives nothing to translate
        FlowGraph caller = program.body(AnalysesProgram.CALLER);
        assertSame(Unknown.INSTANCE, new ConditionTranslator(new analysis.resolve.Context(program.context),
                caller.getEnvironment()).translateAllocation(caller));
        // USE translates to the predicate that never holds.
        FlowGraph use = program.body(AnalysesProgram.USE);
        assertSame(NeverPredicate.INSTANCE, new ConditionTranslator(new analysis.resolve.Context(program.context),
                use.getEnvironment()).translateAllocation(use));
    }
}
