/*
 * Decides, for each class-type tag reachable from a flow graph, whether every use of its values is
 * acceptable ("kept") or whether the tag must be recorded as blocked. insertEntry walks each
 * block's instructions and phis and gathers kept tags into a local set. It sends defined values to
 * classifyUses, which picks an outcome per user opcode with help from classifyCell and
 * classifyFieldUse. Any use that is not KEEP adds the tag's info to `found` through record.
 * classifyCell marks `recorder` for the current transformer and context on KEEP, and insertEntry
 * later checks that mark before visiting the graph's visitors.
 */
package app.collect;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import analysis.resolve.Resolver;
import analysis.resolve.BridgeKeys;
import analysis.resolve.BuiltinFrame;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor;
import analysis.resolve.Descriptor2;
import analysis.resolve.ElementInfo;
import analysis.resolve.FieldNode;
import analysis.resolve.Frame;
import analysis.resolve.HandleRefInsn;
import analysis.resolve.Indirection;
import analysis.resolve.Key;
import analysis.resolve.Kinds;
import analysis.resolve.ListTarget;
import analysis.resolve.Markers;
import analysis.resolve.Namespace;
import analysis.resolve.NodeTransformer;
import analysis.resolve.OpaqueFrame;
import analysis.resolve.PairKeys;
import analysis.resolve.Tag;
import analysis.resolve.Target;
import analysis.resolve.Translator;
import app.collect.Term.Access;
import app.collect.Visits.Recorder;

public final class HandleFlowAnalyzer extends PageStrategy {
    /**
     * Supplies the descriptor, the mapper used to resolve fields and accesses, and the transformer
     * used as the recorder key.
     */
    public final ClassContext context;
    /**
     * Infos whose values have at least one use that is not kept; being a set, recording the same
     * info twice leaves one entry.
     */
    public final Set found = Sets.newSet();
    /**
     * Tag-to-Handle entries filled only by applyConfig, and only for tags that infoOf resolves.
     */
    public final ConcurrentHashMap handles = new ConcurrentHashMap<>();
    /**
     * Cached descriptor whose keys and types are compared by identity against markers, frames and
     * tags throughout the classifiers.
     */
    public final Descriptor descriptor;
    public final FieldNode fieldNode;
    /**
     * Not assigned by the constructor, so it must be set before classifyCell reaches a KEEP
     * outcome or insertEntry reaches its final isMarked check, since both dereference it.
     */
    public Recorder recorder;

    public HandleFlowAnalyzer(ClassContext ctx) {
        this.context = ctx;
        this.descriptor = ctx.descriptor();
        // The analyzer expects non-strict options; this is only checked when assertions are
        // enabled.
        assert !ctx.options().strictFlag;
        this.fieldNode = ctx.getMapper().findFields(this.descriptor.kinds.root).build();
    }

    @Override
    public void applyConfig(ElementInfo info, Config config) {
        // A missing config leaves `handles` unchanged.
        if (config == null) {
            return;
        }
        // Only Handle configs are stored; any other config type is ignored without error.
        if (config instanceof Handle) {
            assert info.isValid();
            Handle handleVal = config.handle();
            // Void and null-type tags resolve to null here, so they never get an entry in
            // `handles`.
            if (infoOf(info.tag) != null) {
                this.handles.put(info.tag, handleVal);
            }
        }
    }

    @Override
    public void removeEntry(Context2 entry) {
        evictAll(entry);
    }

    @Override
    public final void evictAll(Context2 entry) {
        throw null;
    }

    /**
     * Marks an info as having a use that cannot be kept; callers reach it whenever a classifier
     * returns something other than KEEP.
     */
    public final void record(ElementInfo info) {
        assert info.isValid();
        info.getType();
        this.found.add(info);
    }

    public final ElementInfo infoOf(Tag tag) {
        // An empty tag is first retargeted through the descriptor and resolved again, so callers
        // may pass either form.
        if (tag.isEmpty()) {
            return infoOf(tag.target(this.context.descriptor()));
        }
        // Void and null types have no element info; every caller checks for null and skips them.
        if (tag.isVoid() || tag.isNullType()) {
            return null;
        }
        assert tag.isClassType();
        throw null;
    }

    /**
     * Null-safe form of record for tags that may not resolve to an info.
     */
    public final void recordTag(Tag tag) {
        ElementInfo info = infoOf(tag);
        if (info != null) {
            record(info);
        }
    }

    public final void recordPair(Tag first, Tag second) {
        // The check is by reference: for a pair (A, A) nothing is recorded, while for (A, B) each
        // side that resolves is recorded.
        if (first != second) {
            ElementInfo firstInfo = infoOf(first);
            if (firstInfo != null) {
                record(firstInfo);
            }
            ElementInfo secondInfo = infoOf(second);
            if (secondInfo != null) {
                record(secondInfo);
            }
        }
    }

    /**
     * Classifies a field read or write that uses the value held in `block`, where `info` is the
     * info of that value's class.
     */
    public final SimpleOutcome classifyFieldUse(Usage usage, FlowGraph flow, ElementInfo info, Block block) {
        assert usage.hasReceiver() || usage.isStatic();
        ResolvedField field = this.context.getMapper().findFields(usage.fieldDescriptor()).resolve();
        // If the field or its holder cannot be resolved in the flow's frame, the use is reported
        // as unresolved rather than kept.
        if (field == null) {
            return Outcome.UNRESOLVED;
        }
        Resolver base = this.context;
        Tag holder = field.holderTag();
        Context2 env = flow.context();
        if (ElementInfo.of(base.chooseTarget(env.frame(), holder)) == null) {
            return Outcome.UNRESOLVED;
        }
        // Accessing a field through the value itself is kept before any type check, so receiver
        // uses never become MISMATCH.
        if (usage.hasReceiver() && usage.instance().representative() == block) {
            return Outcome.KEEP;
        }
        // Otherwise the value flows as the field's contents, and it is kept only when the field's
        // declared type, retargeted through the descriptor, is this same class tag.
        if (((Descriptor2) field.member()).type.target(this.descriptor) != info.tag) {
            return Outcome.MISMATCH;
        }
        return Outcome.KEEP;
    }

    /**
     * Classifies a call-like use of the value in `block`; `ownerInfo` is that value's info, and
     * `context` is the key under which a KEEP result is marked in the recorder.
     */
    public final Outcome classifyCell(Cell2 cell, FlowGraph flow, Context2 context, ElementInfo ownerInfo, Block block) {
        // Callees with an empty tag are decided by kind alone: the root kind is kept and every
        // other kind is skipped.
        if (cell.getCallee().tag.isEmpty()) {
            if (cell.getCallee().getKind() == this.descriptor.rootTag) {
                return Outcome.KEEP;
            }
            return Outcome.SKIPPED;
        }
        Markers markers = cell.markers(this.context, flow.context());
        if (markers == null) {
            return Outcome.MISSING;
        }
        Key tag = markers.open();
        Frame frame = markers.frame();
        // For program frames, a valid frame in a terminal state is kept only when it is the flow's
        // own frame with a valid current state; a terminal current state with a non-class-ref
        // first operand is deferred.
        if (frame.isProgram()) {
            if (frame.isValid() && markers.state().isTerminal()) {
                if (flow.context().frame() == frame && flow.current().isValid()) {
                    if (flow.current().isTerminal() && !cell.getOperand(0).isClassRef()) {
                        return Outcome.DEFER;
                    }
                    return Outcome.KEEP;
                }
                return Outcome.DEFER;
            }
            GraphGenerator owner = markers.callSite().owner();
            if (owner instanceof ResolvedCall && owner.scope().covers(cell.target(), block)) {
                NodeTransformer transformer = this.context.getTransformer();
                markers.prepare();
                Deferred.of(() -> newTask(transformer));
                throw null;
            }
            // Parameter i is matched against operand i plus an offset that depends on whether the
            // cell is a FieldRef. Passing the value where the parameter's retargeted tag differs
            // from the owner's type wraps the outcome with the opened key.
            for (int i = 0; i < markers.parameters().size(); i++) {
                if (cell.getOperand(Bits.of(!(cell instanceof FieldRef)) + i) == block
                        && markers.parameterTag(i).target(this.descriptor) != ownerInfo.getType()) {
                    return new Wrapped(tag);
                }
            }
            // An indexed call whose receiver is this value inside an initializer frame yields the
            // `found` outcome instead of KEEP.
            if (cell.index() && cell.getReceiver() == block && frame.isInitializer()) {
                return Outcome.found;
            }
            return Outcome.KEEP;
        }
        if (frame instanceof OpaqueFrame) {
            return Outcome.OPAQUE;
        }
        // Builtin frames are decided by frame type and then by the identity of the opened key; any
        // key that is not listed becomes an Escape carrying that key.
        assert frame instanceof BuiltinFrame;
        Outcome outcome;
        if (frame.getType() == this.descriptor.kindType) {
            Kinds kinds = this.descriptor.kinds;
            // For a cast key, the use is kept when the argument resolves to the same owner info,
            // or when the argument is ambiguous and cannot be judged.
            if (tag == kinds.castKey || tag == kinds.castAltKey) {
                if (infoOfTerm(cell.argument().terminal()) == ownerInfo
                        || cell.argument().terminal().isAmbiguous()) {
                    outcome = Outcome.KEEP;
                } else {
                    outcome = new Escape(tag);
                }
            } else if (tag == kinds.safeKey) {
                outcome = Outcome.KEEP;
            } else if (tag == kinds.chainKey || tag == kinds.chainAltKey) {
                assert cell.getReceiver() == block;
                Descriptor2 chain = this.descriptor.kinds.chainDescriptor;
                throw null;
            } else if (tag == kinds.readKey) {
                outcome = Outcome.KEEP;
            } else if (tag == kinds.queryKey) {
                outcome = Outcome.KEEP;
            } else if (tag == kinds.sameReceiverKey && flow.current().isTerminal()
                    && flow.context().frame() == ownerInfo) {
                outcome = Outcome.KEEP;
            } else {
                outcome = new Escape(tag);
            }
        } else if (frame.getType() == this.descriptor.aliasType) {
            // For the alias type, only the direct key on a direct cell is kept.
            if (tag == this.descriptor.alias.directKey && cell.isDirect()) {
                outcome = Outcome.KEEP;
            } else {
                outcome = new Escape(tag);
            }
        } else if (frame.getType() == this.descriptor.pairType) {
            PairKeys pair = this.descriptor.pair;
            if (tag != pair.firstKey && tag != pair.secondKey) {
                outcome = new Escape(tag);
            } else {
                outcome = Outcome.KEEP;
            }
        } else if (frame.getType() == this.descriptor.lookupType) {
            if (tag == this.descriptor.lookup.findKey) {
                Descriptor2 chain = this.descriptor.kinds.chainDescriptor;
                throw null;
            }
            outcome = new Escape(tag);
        } else if (frame.getType() != this.descriptor.primaryWrapperType
                && frame.getType() != this.descriptor.secondaryWrapperType) {
            if (frame.getType() == this.descriptor.bridgeType) {
                BridgeKeys bridge = this.descriptor.bridge;
                if (tag == bridge.forwardKey) {
                    outcome = Outcome.KEEP;
                } else if (tag == bridge.backwardKey) {
                    outcome = Outcome.KEEP;
                } else {
                    outcome = new Escape(tag);
                }
            } else {
                outcome = new Escape(tag);
            }
        } else {
            if (tag == this.descriptor.primaryWrapper.unwrapKey
                    || tag == this.descriptor.secondaryWrapper.unwrapKey) {
                Descriptor2 chain = this.descriptor.kinds.chainDescriptor;
                throw null;
            }
            outcome = new Escape(tag);
        }
        // Only a kept builtin or opaque-free outcome leaves a mark, and insertEntry's later
        // isMarked check depends on this.
        if (outcome == Outcome.KEEP) {
            this.recorder.mark(this.context.getTransformer(), context);
        }
        return outcome;
    }

    @Override
    public Set collectKeys(FlowGraph flow, Listener listener, app.model3.Frame mode) {
        return Sets.emptySet();
    }

    @Override
    public void insertEntry(FlowGraph flow, Listener listener) {
        Set set = Sets.emptySet();
        for (BasicBlock block : flow.blocks) {
            for (AbstractInstruction inst : block.instructions()) {
                Block implValue = inst.getBlock();
                if (implValue != null) {
                    ElementInfo info = infoOfTerm(implValue.terminal());
                    // A defined value's class is kept only if all of its uses classify as KEEP;
                    // classifyUses already records the info otherwise.
                    if (info != null && classifyUses(flow, implValue, info) == Outcome.KEEP) {
                        set.add(info.tag);
                    }
                    // Ambiguous values cannot be classified by type, so their users are examined
                    // by collectFinally instead.
                    if (implValue.terminal().isAmbiguous()) {
                        collectFinally(flow, implValue, set);
                    }
                } else if (inst.isCall()) {
                    Frame frame2 = infoOf(inst.asInvoke().getCallee().tag);
                    if (frame2 != null) {
                        set.add(frame2.tag);
                    }
                }
                int i = inst.getOpcode();
                // An opcode-10 instruction carries a dispatch; its target class is kept when the
                // operand's term matches the term built from the dispatch tag, and recorded
                // otherwise.
                if (i == 10) {
                    Dispatch d = inst.dispatch();
                    if (!d.typeTag().isEmpty()) {
                        ElementInfo info5 = infoOf(d.typeTag().target(this.descriptor));
                        if (info5 != null) {
                            if (d.operand().terminal().matches(Term.forTag(d.typeTag(), Access.defaultMode(), this.context))) {
                                set.add(info5.tag);
                            } else {
                                record(info5);
                            }
                        }
                    }
                } else if (i == 12) {
                    Guard guard = inst.guard();
                    flow.context();
                    guard.holds();
                    throw null;
                } else if (i == 32) {
                    // Opcode 32 hands the instruction's invoke site to collectSite, which adds and
                    // records tags for the site's data and targets.
                    collectSite(inst.site(), set, flow.context());
                } else if (i == 38) {
                    FieldRef fieldRef = inst.fieldRef();
                    Context2 entry2 = flow.context();
                    // For opcode 38, a field reference is kept when its markers resolve in the
                    // flow's context, and its callee's info is recorded when they do not.
                    ElementInfo info3 = infoOf(fieldRef.getCallee().tag);
                    if (info3 != null) {
                        Markers result = fieldRef.markers(this.context, entry2);
                        if (result != null) {
                            set.add(info3.tag);
                        } else {
                            record(info3);
                        }
                    }
                } else if (i == 27) {
                    Frame frame3 = infoOf(inst.asCheck().typeTag());
                    if (frame3 != null) {
                        set.add(frame3.getType());
                    }
                } else if (i == 28 || i == 30 || i == 59 || i == 60) {
                    // For these four access opcodes, the owner class is kept when the mapper
                    // resolves the access as a class access, and recorded otherwise.
                    Usage usage = inst.asAccess();
                    Context2 entry = flow.context();
                    Descriptor2 key = usage.fieldDescriptor();
                    ElementInfo info2 = infoOf(key.owner);
                    if (info2 != null) {
                        Translator translator = this.context.getMapper();
                        if (translator.resolveAccess(key.owner, key, entry).cls()) {
                            set.add(info2.getType());
                        } else {
                            record(info2);
                        }
                    }
                }
            }
            // Phi values go through the same keep-or-record check as instruction-defined values.
            Iterator<Cluster> it = block.phis.iterator();
            while (it.hasNext()) {
                Block block2 = it.next();
                ElementInfo info6 = infoOfTerm(block2.terminal());
                if (info6 != null && classifyUses(flow, block2, info6) == Outcome.KEEP) {
                    set.add(info6.tag);
                }
                if (block2.terminal().isAmbiguous()) {
                    collectFinally(flow, block2, set);
                }
            }
        }
        if (!set.isEmpty()) {
            Iterator it2 = set.iterator();
            if (it2.hasNext()) {
                Tag tagNext = (Tag) it2.next();
                Context2 env = flow.context();
                throw null;
            }
        }
        Context2 env = flow.context();
        // The listener reaches the visitors only if some classifyCell call marked this transformer
        // and context during the walk.
        if (this.recorder.isMarked(this.context.getTransformer(), env)) {
            flow.forEachVisitor((Consumer<Visits.Visitor>) visitor -> {
                visitWith(listener, visitor);
            });
        }
    }

    /**
     * Static forwarder used by the visitor lambda in insertEntry.
     */
    public static void visitWith(Listener listener, Visits.Visitor visitor) {
        visitor.visit(listener);
    }

    /**
     * Wraps TransformTask.create so the deferred lambda in classifyCell builds a task from the
     * transformer it captured.
     */
    public static TransformTask newTask(NodeTransformer transformer) {
        return TransformTask.create(transformer);
    }

    /**
     * Adds the type of the tag's info to the set, and does nothing when the tag has no info.
     */
    public final void collectType(Set set, Tag tag) {
        ElementInfo infoOf = infoOf(tag);
        if (infoOf != null) {
            set.add(infoOf.getType());
        }
    }

    public final void addType(Set set, Tag tag) {
        Frame info = infoOf(tag);
        if (info != null) {
            set.add(info.getType());
        }
    }

    /**
     * Every tag listed in the site's data is added by type. If no Splitter can be built for the
     * site, each target tag is only recorded as blocked. Otherwise target tags are added, and each
     * pair the splitter yields goes to recordPair.
     */
    public final void collectSite(InvokeSite site, Set set, Context2 env) {
        site.data().tags.forEach((Consumer<Tag>) tag -> addType(set, tag));
        Splitter splitter = Splitter.create(site.data(), (Translator) this.context.getMapper(), env);
        if (splitter == null) {
            walkTargets(site, (Consumer<Tag>) tag -> recordTag(tag));
            return;
        }
        walkTargets(site, (Consumer<Tag>) tag -> collectType(set, tag));
        splitter.forEachPair((BiConsumer<Tag, Tag>) (first, second) -> recordPair(first, second));
    }

    /**
     * Examines the users of an ambiguous value: indexed calls whose receiver is the value record
     * the callee's info.
     */
    public final void collectFinally(FlowGraph graph, Block block, Set set) {
        for (AbstractInstruction inst : block.users) {
            if (inst.isCall()) {
                Cell2 node = inst.asInvoke();
                Key key = node.getCallee();
                Tag[] namesNames = key.namespace.segments.names;
                if (namesNames.length > 0) {
                    Tag strict = namesNames[0];
                    throw null;
                }
                if (node.index() && node.getReceiver() == block) {
                    ElementInfo infoOf = infoOf(key.tag);
                    if (infoOf != null) {
                        record(infoOf);
                    }
                }
            } else if (inst.isFieldOp()) {
                Tag fieldName = inst.asAccess().fieldDescriptor().type;
                throw null;
            } else if (inst.isPlain()) {
                Tag targetTag = graph.current().getKey().namespace.tag;
                throw null;
            }
        }
    }

    /**
     * Feeds each target of the site's data to forEachTarget with the same consumer.
     */
    public final void walkTargets(InvokeSite data, Consumer consumer) {
        data.data().targets.forEach((Consumer<Target>) target -> {
            forEachTarget(consumer, target);
        });
    }

    /**
     * A self-kind handle records its key's declaring tag and feeds the namespace tag and segments
     * to the consumer. A field-kind handle records its declaring tag and feeds the field type. A
     * list target feeds its namespace tag and segments, and any other target is ignored.
     */
    public final void forEachTarget(Consumer consumer, Target target) {
        if (target instanceof HandleRefInsn) {
            Indirection handle = target.handleRef().get();
            if (handle.kind.self()) {
                Key indyKey = handle.key();
                recordTag(indyKey.declaringTag());
                Namespace indyNs = indyKey.namespace();
                consumer.accept(indyNs.tag);
                indyNs.segments.forEach(consumer);
                return;
            }
            assert handle.kind.isField();
            Descriptor2 desc = handle.descriptor2();
            recordTag(desc.declaringTag());
            consumer.accept(desc.type);
            return;
        }
        if (target instanceof ListTarget) {
            Namespace ns = target.listRef().get();
            consumer.accept(ns.tag);
            ns.segments.forEach(consumer);
        }
    }

    /**
     * Returns KEEP only if every user instruction and every phi that merges this value allows it.
     * The first other outcome records the info and is returned at once, so later users are never
     * inspected.
     */
    public final Outcome classifyUses(FlowGraph flow, Block block, ElementInfo info) {
        SimpleOutcome result = Outcome.KEEP;
        for (AbstractInstruction inst : block.users) {
            Context2 env = flow.context();
            int opcode = inst.getOpcode();
            Outcome outcome;
            switch (opcode) {
                case 6:
                    inst.asIf();
                    outcome = Outcome.KEEP;
                    break;
                case 7:
                    inst.asMonitor();
                    outcome = Outcome.KEEP;
                    break;
                case 8: {
                    Store store = inst.asArrayStore();
                    assert store.elementKind() == Token2.OBJECT;
                    Term arrayTerm = store.array().terminal();
                    assert arrayTerm.isWrap();
                    assert arrayTerm.inner().unwrap().isClass();
                    ClassMeta elementMeta = arrayTerm.inner().unwrap().meta();
                    Term valueTerm = store.value().terminal();
                    // a stored array value is compared by its element type, one dimension down
                    if (valueTerm.isWrap()) {
                        assert valueTerm.inner().unwrap().isClass();
                        assert valueTerm.inner().depth() == arrayTerm.inner().depth() - 1;
                        valueTerm = valueTerm.inner().unwrap();
                    }
                    // Kept only when the array's element class accepts the value and is exactly
                    // this info's class; for example, storing an X into an X[] is kept, while
                    // storing it into a supertype array gives STORED.
                    if (elementMeta.accepts(valueTerm) && elementMeta.classTag() == info.tag) {
                        outcome = Outcome.KEEP;
                    } else {
                        outcome = Outcome.STORED;
                    }
                    break;
                }
                case 9:
                    // A cast passes the value on, so the cast's result is classified recursively
                    // against the same info, following chains of casts.
                    outcome = classifyUses(flow, inst.asCast().getBlock(), info);
                    break;
                case 10: {
                    Dispatch dispatch = inst.dispatch();
                    if (dispatch.operand().terminal().matches(Term.forTag(dispatch.typeTag(), Access.defaultMode(), this.context))) {
                        outcome = Outcome.KEEP;
                    } else {
                        outcome = Outcome.INCOMPATIBLE;
                    }
                    break;
                }
                case 25: {
                    Comparison comparison = inst.asCompare();
                    assert comparison.kind() == Comparison.Op.EQ
                            || comparison.kind() == Comparison.Op.NE
                            : "Comparing a reference with " + comparison.kind().toString();
                    // A single-operand comparison is kept; a two-operand one is kept only when
                    // both sides' terms match.
                    if (comparison.isUnary()) {
                        outcome = Outcome.KEEP;
                    } else {
                        Term left = comparison.left().terminal();
                        if (left.matches(comparison.right().terminal())) {
                            assert left.isClass();
                            assert left.meta().classTag() == info.tag;
                            outcome = Outcome.KEEP;
                        } else {
                            outcome = Outcome.COMPARED;
                        }
                    }
                    break;
                }
                case 28: {
                    Usage usage = inst.asAccess();
                    assert usage.fieldDescriptor().owner == info.tag;
                    usage.fieldDescriptor();
                    throw null;
                }
                case 30:
                    outcome = classifyFieldUse(inst.asAccess(), flow, info, block);
                    break;
                case 33:
                case 34:
                case 38:
                case 39:
                case 40:
                    outcome = classifyCell(inst.asInvoke(), flow, env, info, block);
                    break;
                case 56: {
                    inst.asReturn();
                    Tag returnTag = env.returnTag();
                    // Returning the value is kept when the method's return tag equals the class
                    // tag either directly or after retargeting through the descriptor.
                    if (returnTag != info.tag && returnTag.target(this.descriptor) != info.tag) {
                        outcome = Outcome.RETURNED;
                    } else {
                        outcome = Outcome.KEEP;
                    }
                    break;
                }
                case 60:
                    outcome = classifyFieldUse(inst.asAccess(), flow, info, block);
                    break;
                default:
                    // Any opcode not listed counts as a use that blocks keeping.
                    outcome = Outcome.UNHANDLED;
                    break;
            }
            if (outcome != Outcome.KEEP) {
                record(info);
                return outcome;
            }
        }
        Iterator iterator = block.phiUsers.iterator();
        while (iterator.hasNext()) {
            // A phi that mixes this value with an unambiguous operand of a different class makes
            // the result MERGED; ambiguous operands are tolerated.
            for (Block user : ((Cluster) iterator.next()).operands()) {
                if (!user.terminal().isAmbiguous() && infoOfTerm(user.terminal()) != info) {
                    SimpleOutcome merged = Outcome.MERGED;
                    record(info);
                    return merged;
                }
            }
        }
        return result;
    }

    /**
     * Class terms resolve through their class tag, and a wrapped term whose inner type unwraps to
     * a class resolves to that class's info, so an X[] value maps to X's info; all other terms
     * give null.
     */
    public final ElementInfo infoOfTerm(Term value) {
        if (value.isClass()) {
            return infoOf(value.meta().classTag());
        }
        if (value.isWrap()) {
            WrapType inner = value.inner();
            if (inner.unwrap().isClass()) {
                return infoOfTerm(inner.unwrap());
            }
        }
        return null;
    }
}
