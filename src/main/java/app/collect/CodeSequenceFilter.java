/*
 * Filters branch elements, passing one to the output sink only when its code holds an
 * invokevirtual of the pool's invokeTarget followed by a putstatic on a STATE_TAG field, or, for
 * gotoRef kinds, on a field of the ENABLED tag. The constructor caches the class descriptor, the
 * ENABLED tag and one key per member entry. accept replays those keys into an Order sink for state
 * events or for the gotoRef output event. process first matches gotoPattern, allowing an embedded
 * storePattern run, then retries with loadPattern, and last falls back to a direct
 * call-then-putstatic adjacency check.
 */
package app.collect;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.Key;
import analysis.resolve.Tag;
import app.graph.Order;

public final class CodeSequenceFilter extends AbstractFilter implements Visitor {
    public final Descriptor constantPool;
    public final List handlers;
    public final Tag context;
    public final OutputSink output;

    /**
     * Patterns are compared by exact class equality, so subclasses of these instruction types do
     * not match.
     */
    public static Buffer2 gotoPattern = Buffer2.of(Load.class, Pop.class, Store.class, Pop.class, PutStaticInsn.class);
    public static Buffer2 loadPattern = Buffer2.of(Pop.class, LogicalOp.class, PutStaticInsn.class);
    public static Buffer2 storePattern = Buffer2.of(ArgSlot.class, Pop.class, Pop.class, Invoke.class);

    public CodeSequenceFilter(ClassContext classContext, ElementSink output) {
        var constantPool = (this.constantPool = classContext.getDescriptor());
        this.output = output;

        // Looked up once here, because the fallback scan compares putstatic owners against this
        // tag rather than STATE_TAG.
        context = constantPool.lookupTag("ENABLED");
        // One key per member entry, in entry order; accept writes each of them for a qualifying
        // event.
        handlers = classContext.getTypeInfo().members.getEntries().stream()
                .map(type -> constantPool.keyFor(type))
                .collect(Collectors.toList());
    }

    @Override
    public final void accept(Descriptor2 event, Context2 context, Order sink) {
        // Both owner and type must match the state tags, while the gotoRef output event qualifies
        // on identity alone.
        boolean nonexitableState = event.getOwner() == constantPool.STATE_TAG
            && event.getType() == constantPool.TYPE_TAG;

        if (nonexitableState || event == constantPool.constants.gotoRef.output)
            handlers.forEach((Consumer<Key>) key -> dispatch(sink, context, key));
    }

    @Override
    public final void process(Context2 context, DefaultSource source, Types.Writer writer) {
        var element = context.getElement();

        if (element.hasCode() && element.getBody().isValid()) {
            var code = element.getBody().getCode();

            if (element.isBranch()) {
                JumpInstruction2 gotoInsn = null;

                // Walks the instructions until the end, the first terminator, or the first
                // invokeTarget call whose following instructions resolve to a jump.
                for (var i = 0;; i++) {
                    if (i >= code.getInstructions().size())
                        break;

                    var insn = code.getInstructions().get(i);

                    if (insn.isCall()) {
                        var operation = insn.getOperation();

                        // 182 = invokevirtual
                        if (operation.getOpcode() == 182) {
                            var reference = operation.getMemberRef();

                            if (reference == constantPool.methodRefs.invokeTarget) {
                                // Match the instructions after the call against gotoPattern, skipping labels,
                                // markers and a complete storePattern run; fall back to loadPattern.
                                var count = 0;
                                var j = i + 1;
                                var pattern = gotoPattern;
                                Operation candidate = null;

                                // count is the number of gotoPattern slots matched so far; labels,
                                // markers and ScanNode entries are passed over without using a
                                // slot.
                                while (j < code.getInstructions().size() && count < pattern.size()) {
                                    candidate = code.getInstructions().get(j);

                                    if (!(candidate instanceof Label) && !candidate.isMarker() && !(candidate instanceof ScanNode)) {
                                        if (candidate.getClass() != pattern.get(count)) {
                                            var currentStore = storePattern.get(0);

                                            // A full storePattern run is skipped as a unit: with
                                            // ArgSlot, Pop, Pop, Invoke starting at j, matching
                                            // resumes at j+4 against the same gotoPattern slot.
                                            if (candidate.getClass() == currentStore) {
                                                var k = j;
                                                var sequence = storePattern;

                                                while (k < code.getInstructions().size() && k - j < sequence.size()
                                                        && code.getInstructions().get(k).getClass() == sequence.get(k - j)) {
                                                    ++k;
                                                }

                                                // A partial storePattern run is not skipped, so the
                                                // candidate must then match the pattern slot itself
                                                // or the scan stops.
                                                boolean sequenceContained = k - j == storePattern.size();

                                                if (sequenceContained) {
                                                    j = storePattern.size() + j;
                                                    // Running out of instructions after the skipped run
                                                    // ends the scan with count short of a full match.
                                                    if (j >= code.getInstructions().size()) {
                                                        break;
                                                    }

                                                    candidate = code.getInstructions().get(j);
                                                }
                                            }

                                            // After a skipped run the new candidate may be a label
                                            // or marker, which is passed over here.
                                            if (candidate instanceof Label || candidate.isMarker() || candidate instanceof ScanNode) {
                                                ++j;
                                                continue;
                                            }

                                            if (candidate.getClass() != pattern.get(count)) {
                                                break;
                                            }
                                        }

                                        ++count;
                                    }

                                    ++j;
                                }

                                // Only a full five-slot match keeps candidate, which is then the
                                // last matched instruction, the one in the PutStaticInsn slot.
                                candidate = count == gotoPattern.size() ? candidate : null;

                                // asJump may still return null, and then loadPattern is tried from
                                // the instruction after the call.
                                JumpInstruction2 insnx = candidate != null ? candidate.asJump() : null;
                                if (insnx == null) {
                                    Operation operation2 = null;
                                    count = 0;
                                    j = i + 1;

                                    var store = loadPattern;

                                    while (j < code.getInstructions().size() && count < store.size()) {
                                        operation2 = code.getInstructions().get(j);

                                        // In this second pass DebugNode and ArgSlot entries are
                                        // skipped and any other mismatch stops the scan; for
                                        // example Pop, DebugNode, LogicalOp, PutStaticInsn fills
                                        // all three slots.
                                        if (!(operation2 instanceof DebugNode) && !(operation2 instanceof ArgSlot)) {
                                            if (operation2.getClass() == store.get(count)) {
                                                ++count;
                                                ++j;
                                                continue;
                                            }

                                            break;
                                        }

                                        ++j;
                                    }

                                    operation2 = count == store.size() ? operation2 : null;

                                    if (operation2 != null) {
                                        insnx = operation2.asJump();
                                    }
                                }

                                // Any jump found ends the outer scan, even one that is not a
                                // putstatic on STATE_TAG, which leaves gotoInsn null.
                                if (insnx != null) {
                                    // 179 = putstatic
                                    if ((insnx.getOpcode() == 179) && (insnx.getLeftOperand().owner == constantPool.STATE_TAG)) {
                                        gotoInsn = insnx;
                                    }

                                    break ;
                                }
                            }
                        }
                    }

                    // Nothing after the first terminator is examined.
                    if (insn.isTerminator()) break ;
                }

                if (gotoInsn == null) {
                    // The fallback applies only to gotoRef kinds and needs the putstatic to follow
                    // the call immediately, with nothing skipped.
                    if (context.getKind() == constantPool.constants.gotoRef.kind) {
                        var instructions = context.getElement().getBody().getCode().getInstructions();

                        // Starting at 1 pairs each instruction with its predecessor; a terminator
                        // at i-1 stops the walk after that pair is checked.
                        for (var i = 1; i < instructions.size(); i++) {
                            var call = instructions.get(i - 1);

                            if (call.isCall()) {
                                var invokeTarget = call.getOperation();

                                if (invokeTarget.getOpcode() == 182) {
                                    if (invokeTarget.getMemberRef() == constantPool.methodRefs.invokeTarget) {
                                        if (instructions.get(i).isDefined()) {
                                            var branch = instructions.get(i).asJump();

                                            if (branch.getOpcode() == 179) {
                                                if (branch.getLeftOperand().owner == this.context) {
                                                    gotoInsn = branch;

                                                    break ;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            if (call.isTerminator())
                                break ;
                        }
                    }

                    // Without a qualifying write the element is dropped.
                    if (gotoInsn == null) {
                        return ;
                    }
                }

                // Reached only for valid branch bodies with a qualifying putstatic; gotoInsn
                // serves only as a found flag.
                output.write(element);
            }
        }
    }

    /**
     * Shared by accept so that each cached key is written with the same event context.
     */
    public static void dispatch(Order sink, Context2 context, Key key) {
        sink.write(key, context);
    }
}
