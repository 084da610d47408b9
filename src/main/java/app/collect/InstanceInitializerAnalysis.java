/*
 * Records, for an instance method whose parent call can be looked up, which field links end up
 * with which references, collecting them in an InitializedFields builder. The static analyze entry
 * finds the parent call and its collected context, and returns an empty result when either is
 * missing. Otherwise it runs analyzeBody, and analyzeBody's visitCall and the inherited
 * visitAccess callback both feed resolveValue and recordEdge. resolveValue maps argument-rooted
 * values to shared IndexCache nodes, resolved candidates to their reference, and unresolved
 * class-typed values to KnownValue entries.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Collected;
import analysis.resolve.Context2;
import analysis.resolve.Frame;
import analysis.resolve.Link;
import analysis.resolve.Tag;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class InstanceInitializerAnalysis extends AbstractAnalysis {
    public final Collected context;
    public final Invoke data;
    public final IndexCache cache;
    public final InitializedFields.Builder builder;

    public InstanceInitializerAnalysis(ClassContext classContext, FlowGraph scope, Context2 scopeRoot, Collected context, Invoke data) {
        super(classContext, scope, scopeRoot);
        this.builder = InitializedFields.newBuilder();
        this.cache = classContext.indexCache();
        this.context = context;
        this.data = data;
    }

    public static InitializedFields analyze(ClassContext classContext, FlowGraph scope, ExtensionRegistry registry, Context2 scopeRoot, Tracer tracer) {
        tracer.begin("Analyze instance initializer");
        assert !scope.method.getElement().isStatic();

        // A null parent call and a null context both give InitializedFields.empty(), and every
        // normal return passes through the tracer's end.
        Invoke data = parentCall(scope, classContext);

        InitializedFields result;
        if (data == null) {
            result = InitializedFields.empty();
        } else {
            Collected context = lookup(classContext, data);
            if (context == null) {
                result = InitializedFields.empty();
            } else {
                // The analysis is built over the parent class context, not the one passed in, so
                // its index cache and the context seen by inherited methods come from the parent.
                InstanceInitializerAnalysis analysis = new InstanceInitializerAnalysis(classContext.getParent(), scope, scopeRoot, context, data);
                analysis.setRegistry(registry);
                analysis.analyzeBody();
                result = analysis.builder.build();
            }
        }

        tracer.end();
        return result;
    }

    @Override
    public final boolean isEligible(Link link) {
        // A link is eligible only when its static flag matches the scope root method's; analyze
        // asserts a non-static method, so these are instance links.
        return link.isStatic() == scopeRoot.getElement().isStatic();
    }

    @Override
    public final boolean isStaticOnly(Link link) {
        // This analysis never answers this query; any call here throws.
        throw new ValidationException("Used by static analysis only.");
    }

    @Override
    public final InstanceInitializerAnalysis self() {
        return this;
    }

    /*
        Each candidate is resolved to generate its reference.
     */
    public final void analyzeBody() {
        // Links are walked only when the collected context's static flag differs from the scope
        // root's; when they match, the builder stays empty.
        if (context.element.isStatic() != scopeRoot.getElement().isStatic()) {
            parentInfo(context, data)
                    .forEachLink(classContext, this::visitCall);
        }
    }

    public final void visitCall(Link link, Reference reference) {
        if (isMember(link, context.frame)) {
            if (reference.isIndirect()) {
                // An indirect reference carries an operand index into the parent call; the operand
                // at that index is resolved and then recorded.
                reference = resolveValue(link, data.getOperand(reference.getIndex()));
                recordEdge(link, reference);
            } else {
                // Direct references must be missing or unknown and are added as they are, unknown
                // ones included, whereas recordEdge would drop unknowns.
                assert reference.isMissing() || reference.isUnknown();
                builder.addEntry(link.getDescriptor(), reference);
            }
        }
    }

    public final void recordEdge(Link link, Reference reference) {
        if (!reference.isUnknown()) {
            builder.addEntry(link.getDescriptor(), reference);
        }
    }

    @Override
    public final void visitAccess(Link link, AbstractInstruction nodeCall, Block dataType) {
        boolean record;
        AbstractInstruction invocation = nodeCall;
        // An access is recorded when the link is a member of the scope root. A nested link is
        // recorded when the parent call has no owning block, or when the access's block dominates
        // the call's block. Within a single block, it is recorded when the call appears first.
        if (isMember(link, scopeRoot.info)) {
            record = true;
        } else if (isNested(link)) {
            if (data.getOwner() == null) {
                record = true;
            } else {
                BasicBlock innerType = invocation.getOwner();
                BasicBlock outerType = data.getOwner();
                if (innerType != outerType) {
                    record = dominators().dominates(innerType, outerType);
                } else {
                    // innerType==outerType
                    // record only if the operand comes before the invocation in the block's members.
                    Iterator<AbstractInstruction> iterator = innerType.instructions().iterator();
                    // Scans the shared block from its start, and whichever of the access and the
                    // parent call is met first decides: [data, x, access] records, [access, data]
                    // does not.
                    while (true) {
                        if (!iterator.hasNext()) { // neither the invocation nor the operand was found
                            throw new ValidationException();
                        }
                        AbstractInstruction instruction = iterator.next();
                        if (instruction == invocation) {
                            record = false;
                            break;
                        }
                        if (instruction == data) {
                            record = true;
                            break;
                        }
                    }
                }
            }
        } else {
            record = false;
        }
        if (record) {
            Reference reference = resolveValue(link, dataType);
            recordEdge(link, reference);
        }
    }

    public final Reference resolveValue(Link link, Block type) {
        Block root = type.representative();
        if (root.matchesAny(Argument.class::isInstance)) { // short-circuit
            // Every value rooted in the same argument index maps to one shared IndexNode from the
            // cache.
            int index = argumentIndex(root);
            return cache.entryFor(index);
        } else {
            Candidate candidate = type.findCandidate(classContext, scopeRoot);
            if (candidate.isResolved()) {
                return candidate.getReference();
            } else {
                Tag tag = link.getTag();
                // Unresolved values get a KnownValue only for class-typed links; everything else
                // becomes unresolved.
                if (tag.isClassType()) {
                    boolean modified;
                    Tag access = exactType(type);
                    Candidate original = candidate;
                    Candidate derived = Candidates.none();
                    // derived is always the none candidate, so this holds whenever an exact type
                    // was found or the candidate is anything but none.
                    modified = access != null || !original.equals(derived);
                    if (modified) {
                        return IndexCache.create(access, original);
                    }
                }
                return Reference.unresolved();
            }
        }
    }

    public final void propagateCatch(Invoke operand, Block type) {
        // Only an operand belonging to this block type and sitting in the code's entry block is
        // propagated.
        if (operand.getBlock() == type && operand.getOwner() == code.entryBlock()) {
            Collected ctx = lookup(classContext, operand);
            if (ctx != null) {
                InitializedFields result = parentInfo(ctx, operand);
                // gather the links of every frame up to the subject's root
                Frame frame = ctx.getFrame();
                ArrayList<Link> links = new ArrayList<>();
                // Walks up from the context's frame through parent frames. It stops at a null
                // frame or at the scope root's own tag, so the root frame's links are left out.
                for (; frame != null && frame.owner != scopeRoot.info.tag; frame = classContext.lookup(frame.parent)) {
                    links.addAll(Arrays.asList(frame.getLinks()));
                }
                for (Link link : links) {
                    Reference reference = result.get(link);
                    // Indirect references are resolved against this operand's arguments before
                    // recording, as in visitCall.
                    if (reference.isIndirect()) {
                        reference = resolveValue(link, operand.getOperand(reference.getIndex()));
                    }
                    recordEdge(link, reference);
                }
            }
        }
    }
}
