/*
 * Runs register allocation over a flow graph. It numbers instructions, applies the BodyTransforms
 * steps in order and, when enabled, inserts copies around exceptional blocks. It then colors the
 * graph, optionally runs two peephole rounds and cleans up. Finally it hands the body and coloring
 * to RegisterAssignment, whose allocate call gives the result; each phase is bracketed by progress
 * begin and end.
 */
package app.collect;


import analysis.resolve.Context;
import analysis.resolve.Context2;
import analysis.resolve.Result;

public final class RegisterAllocationPass extends Pass {

    public final InterferenceGraph interference;

    public final Flags options;

    public RegisterAllocationPass(Context env, InterferenceSource graph) {
        super(env, graph);
        this.interference = graph.getInterference();
        this.options = env.getSettings();
    }

    @Override
    public final Result run(
            FlowGraph body,
            Sink context,
            Tracer progress) {

        Context2 linked = body.context();
        body.numberInstructions();
        // These run in fixed order before coloring; slot assignment uses the interference graph
        // taken in the constructor.
        BodyTransforms.normalize(body, options);
        BodyTransforms.resolveLinks(graph, body);
        BodyTransforms.assignSlots(body, interference, options);
        BodyTransforms.checkSlots(body, options);
        BodyTransforms.updateSlots(body, options);

        if (options.isEnabled()) {

            // For each block used by an exceptional block, prepends a copy into that user's
            // allocated register. This happens only when the user's fallthrough block has more
            // than one predecessor, more than one successor and more than one live-out value;
            // users with no fallthrough are skipped.
            for (BasicBlock c : body.blocks) {
                if (c.isExceptional()) {
                    for (BasicBlock u : c.getUses().get()) {
                        BasicBlock w = u.fallthrough;
                        if (w == null) {
                            continue;
                        }
                        if (w.getPredecessors().size() > 1) {
                            if (w.getSuccessors().size() > 1) {
                                if (w.getLiveOut().size() > 1) {
                                    CopyInstruction i =
                                        new CopyInstruction();
                                    i.setBlock(u);
                                    i.setRegister(u.getAllocation().register());
                                    u.instructions().addFirst(i);
                                }
                            }
                        }
                    }
                }
            }
        }

        // assertionsOff is a constant true, so the checker never runs.
        if (!assertionsOff) {
            checker.check(body);
        }

        progress.begin("Allocate registers");

        GraphColoring.Coloring assigner = new GraphColoring.Coloring(graph, body);
        assigner.color();

        progress.end();

        if (body.flags.isPeephole()) {
            progress.begin("Peephole optimize");

            // Two rounds, each cleaning up the graph before the peephole pass reuses the coloring.
            for (int i = 0; i < 2; i++) {
                InterferenceGraph.cleanUp(graph, body);
                Peephole.optimize(graph, body, assigner);
            }

            progress.end();
        }

        progress.begin("Clean up");

        InterferenceGraph.simplify(body, assigner);
        InterferenceGraph.cleanUp(graph, body);

        progress.end();

        if (Debug.enabled) {
            Debug.log(RegisterAllocationPass.class,
                "Final (non-SSA) flow graph for %s:\n%s", linked.getName(), body);
        }

        // The coloring is passed on so the final assignment uses the registers chosen above.
        return new RegisterAssignment(
            body, context, assigner, options
        ).allocate();
    }

    private static final boolean assertionsOff = true;
}
