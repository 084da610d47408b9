/*
 * Rewrites method flow graphs around invocations that an AccessPolicy selects. inlineInto handles
 * a method whose own key the policy excludes: it finds the first matching call and asks the
 * analyzer for a remap. It then packs the live values into a newly allocated Object array and
 * substitutes that array as the call's argument. For other methods it runs rewriteMethod with the
 * parent context, but only when the mapper is transient. applyToCalls passes the policy's root key
 * and each policy key to a CallSiteVisitor.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import analysis.resolve.Accessibility;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import analysis.resolve.ElementInfoHolder;
import analysis.resolve.ExpressionBuilder;
import analysis.resolve.Key;
import analysis.resolve.Tag;
import app.collect.LivenessAnalysis.Result;

public class MethodInliner2 {
    private final static boolean $assertionsDisabled = true;

    public final ClassContext context;
    public final CallAnalyzer analyzer;
    public final LivenessAnalysis liveness;
    public final AccessPolicy policy;
    public final ArgumentCache argumentCache;
    public final TargetSite targetSite;

    public MethodInliner2(ClassContext context, CallAnalyzer analyzer, AccessPolicy policy) {
        this.context = context;
        this.analyzer = analyzer;
        // liveness, argumentCache and targetSite are built once per inliner, from this context's
        // class info and the object descriptor.
        this.liveness = new LivenessAnalysis(context.classInfo);
        this.policy = policy;
        this.argumentCache = ArgumentCache.create(context.classInfo.type, Descriptors.object(), context);
        this.targetSite = ArgumentCache.forContext(context, Descriptors.object());
    }

    /**
     * Scans in instruction order and returns the first invoke whose callee either matches
     * ancestorKey or is the same object as exactKey, compared with ==. It returns null when no
     * invoke qualifies.
     */
    public static Cell2 findMatchingBlock(FlowGraph body, AccessPolicy policy) {
        for (AbstractInstruction instruction : body.instructions()) {
            if (!instruction.isInvoke())
                continue;

            var cell = instruction.asInvoke();
            Key key = cell.getCallee();
            if (key.match(policy.ancestorKey) || key == policy.exactKey) {
                return cell;
            }
        }

        return null;
    }

    /**
     * Uses the field context, not a caller's. A null description means nothing is visited.
     */
    private void visitCallSite(CallSiteVisitor visitor, Key key) {
        var describable = key.describe(ElementInfo.of(context.lookup(key.tag())));
        if (describable != null) {
            visitor.visit(describable.value()).apply();
        }
    }

    /**
     * Compares by reference identity, not by equality.
     */
    public static boolean isSameNode(BasicBlock first, BasicBlock second) {
        return second == first;
    }

    /**
     * The parameter context shadows the field here, and inlineInto passes the parent context. An
     * invoke is selected in stages, each able to drop it: the callee must be excluded by the
     * policy or be identical to one of the exemption keys. The operand it points at must be an
     * Invoke whose site tag equals expectedOwner. Its resolved arguments' owner tag must then
     * match rootTag. Only a surviving tag leads to a rewrite.
     */
    public final void rewriteMethod(ClassContext context, FlowGraph body) {
        // Collects every inserted call so that a single sweep can handle them after the loop.
        Set replaced = Sets.create();
        BlockIterator blocks = body.blockIterator();
        while (blocks.hasNext()) {
            BasicBlock block = blocks.next();
            Emitter emitter = block.emitter(body);
            while (emitter.hasNext()) {
                AbstractInstruction instruction = emitter.next();
                Tag tag = null;

                if (instruction.isInvoke()) {
                    var invocation = instruction.asInvoke();
                    var invokeKey = invocation.getCallee();
                    boolean valid = policy.isExcluded(invokeKey);
                    if (!valid) {
                        Exemptions exemptions = policy.exemptions;
                        valid = invokeKey == exemptions.primaryKey || invokeKey == exemptions.secondaryKey;
                    }
                    if(valid) {
                        if(!$assertionsDisabled && invokeKey.getParam(0) != policy.owner) {
                            throw new AssertionError();
                        }

                        ImportMapping mapping = policy.importMapping;
                        Block next = invocation.getOperand(Bits.toIndex(invocation.index())).forward();
                        // The isEmpty check comes first, so the instanceof and site() are only
                        // evaluated on a block that holds an instruction.
                        boolean matches = !next.isEmpty()
                                && next.instruction instanceof Invoke
                                && next.instruction.site().tag == mapping.expectedOwner;
                        if(matches) {
                            var arguments = invocation.getCallee().argumentsFor(context);
                            if (arguments.isResolved()) {
                                tag = arguments.owner().tag();
                                if (!((Mappers.TypeMapper) context.getMapper()).matches(tag, policy.rootTag)) {
                                    // Resetting tag makes the check below skip this instruction.
                                    tag = null; // discard
                                }
                            }
                        }
                    }
                }

                if (tag == null)
                    continue;

                var replacementKey = context.classInfo.keyFor(tag);
                var entry = context.resolve(replacementKey);
                var context2 = ExpressionBuilder.build(entry);
                if(context2 != null) {
                    Accessibility accessibility = Accessibility.check(context2, context2.owner(), body.context(), context);
                    // Only callees that are not public get a replacement call, which is placed
                    // directly after the original instruction.
                    if (!accessibility.isPublic()) {
                        var methodInvoke = new CallBuilder()
                                .tag(tag)
                                .withBody(body, ArgumentCache.create(tag, Descriptors.object(), context), null)
                                .after(instruction).build();
                        emitter.markVisited(methodInvoke, replaced);
                        var operand = new OperandBuilder().key(replacementKey).buffer(Buffer2.of(methodInvoke.getBlock())).after(instruction).build();
                        // After a split, emission continues on the split-off block's emitter. The
                        // iterator is located at that block by identity and then advanced once, so
                        // the outer loop goes on from there.
                        if(block.needsSplit()) {
                            var priorBlock = emitter.splitAt(body, blocks, context.pool());
                            emitter = priorBlock.emitter(body);
                            emitter.add(operand);

                            BasicBlock location = IteratorUtils.findPreviousOrThrow(blocks,
                                    (Predicate<BasicBlock>) candidate -> isSameNode(priorBlock, candidate));
                            if(!$assertionsDisabled && location == null) {
                                throw new AssertionError();
                            }

                            blocks.next();
                        } else {
                            emitter.add(operand);
                        }
                    }
                }
            }
        }

        // The sweep runs only when at least one call was inserted.
        if (!replaced.isEmpty()) {
            new Sweeper(context, false).sweep(replaced);
        }
    }

    public final void inlineInto(FlowGraph body) {
        Context2 context = body.context();
        // Whether to inline or to rewrite depends on whether the method's own key is excluded.
        if (policy.isExcluded(context.key())) {
            Cell2 cell2 = findMatchingBlock(body, policy);
            if (cell2 != null) {
                Block before = StackFrames.nextSlot(cell2, policy);
                if (!StackFrames.assertionsOff) {
                    Key key = cell2.getCallee();
                    if (!key.match(policy.ancestorKey) && key != policy.exactKey) {
                        throw new AssertionError();
                    }
                }
                ArrayList params = (ArrayList) cell2.getList();
                // The argument sits two slots past the call's index. That same position is
                // overwritten later with the new array.
                Block after = ((Block) params.get(Bits.toIndex(cell2.index()) + 2)).forward();
                Remap remap = this.analyzer.remap(context, before, after);
                // A null remap leaves the body unchanged.
                if (remap != null) {
                    AbstractInstruction call = before.instruction;
                    // The constant built from targetSite and the remapped liveness is placed at
                    // the instruction before the matched call.
                    NumericConstant pair = new NumericConstant(body.resolve(targetSite), liveness.remap(remap));
                    call.getOwner().emitTo(body, call).markVisited(pair, null);
                    Emitter emitter = cell2.getOwner().emitTo(body, cell2);
                    AbstractInstruction instruction = emitter.previous();
                    emitter.addAll(cell2.items());

                    if (!$assertionsDisabled && instruction != cell2) {
                        throw new AssertionError();
                    }

                    // The array is sized to the number of live results. With three results it gets
                    // length 3, and the loop below stores into slots 0, 1 and 2.
                    ArrayList live = liveness.collect(remap);
                    Block arr = emitter.slotFor(body, this.context.pool(), live.size());
                    Block newDeclaredAlias = body.resolve(this.argumentCache);
                    emitter.add(new Allocate(newDeclaredAlias, arr, this.context.classInfo.type));
                    int index = 0;
                    Iterator relocations = live.iterator();

                    // Each live result is first emitted as an instruction, then stored as OBJECT
                    // into the array at the running index.
                    while (relocations.hasNext()) {
                        Result result = (Result) relocations.next();
                        Block acc = emitter.slotFor(body, this.context.pool(), index);
                        AbstractInstruction op = result.toInstruction(this.context, body);
                        emitter.add(op);
                        emitter.add(new Store(Token2.OBJECT, newDeclaredAlias, acc, op.getBlock()));
                        ++index;
                    }

                    if (!StackFrames.assertionsOff) {
                        Key key = cell2.getCallee();
                        if (!key.match(policy.ancestorKey) && key != policy.exactKey) {
                            throw new AssertionError();
                        }
                    }
                    // Once the array is passed as the call's argument, values are propagated
                    // onward from the instruction that originally supplied that argument.
                    cell2.setOperand(Bits.toIndex(cell2.index()) + 2, newDeclaredAlias);
                    ValuePropagation.propagate(body, after.instruction);
                } else {
                    if (!$assertionsDisabled) {
                        throw new AssertionError();
                    }
                }
            }
        } else {
            // Methods that are not excluded are rewritten only under a transient mapper.
            if (this.context.getMapper().isTransient()) {
                rewriteMethod(this.context.getParent(), body);
            }
        }
    }

    public final void applyToCalls(CallSiteVisitor visitor) {
        // If rootTag yields no ElementInfo, nothing is visited at all, not even the policy keys.
        // Otherwise the root key is visited first, followed by each policy key in forEach order.
        var tag = context.getMapper().importTag(policy.rootTag);
        ElementInfo info = ElementInfo.of(tag);
        if (info != null) {
            ElementInfoHolder describable = info.describe(policy.rootKey);
            if (describable != null) {
                visitor.visit(describable.value()).apply();
            }

            policy.forEach((Consumer<Key>) key -> visitCallSite(visitor, key));
        }
    }

}
