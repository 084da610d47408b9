/*
 * Decides whether a method's code may be inlined into another body and, when asked, records the
 * members that code names. check finds the callee's code through inline, constraint folds the
 * AccessResult of each call, function and type instruction in it, and CheckerFactory.INSTANCE
 * judges the result against the body's owner. The context decides whether resolution runs at all;
 * without one, the walk only fills dependencies.
 */
package app.collect;

import java.util.LinkedHashSet;
import java.util.Set;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Context2;
import analysis.resolve.Descriptor2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Tag;
import app.resolve.AccessResult;
import app.resolve.MethodResolver;

/**
 * Checks that a method may be inlined into a body: the constraint that its code puts on where it
 * may go (app.resolve.MethodResolver's, combined) must let it into the body's class, as
 * CheckerFactory.INSTANCE judges. With recordTransitiveDeps it keeps the members the code names.
 */
public final class Checker {
    public final boolean recordTransitiveDeps;
    /**
     * The set keeps insertion order and holds no duplicates, so a member named many times is
     * recorded once, at its first use.
     */
    public final Set<Object> dependencies = new LinkedHashSet<>();
    public final ClassContext context;
    public final InlineContext inline;
    public final AbstractInstruction site;

    public Checker(boolean recordTransitiveDeps) {
        // This constructor leaves context, inline and site null, so such a checker only collects
        // dependencies. check needs the other constructor, because it reads inline.
        this(recordTransitiveDeps, null, null, null);
    }

    public Checker(ClassContext context, InlineContext inline, AbstractInstruction site) {
        this(false, context, inline, site);
    }

    private Checker(boolean recordTransitiveDeps, ClassContext context, InlineContext inline, AbstractInstruction site) {
        this.recordTransitiveDeps = recordTransitiveDeps;
        this.context = context;
        this.inline = inline;
        this.site = site;
    }

    /** True when inlining the method into the body is blocked: it has no code, or its code may not go there. */
    public boolean check(FlowGraph body, Frame holder, Key method, AccessFlags flags) {
        Element definition = holder.find(method);
        FlowGraph code = inline.bodyOf(ElementInfo.of(holder), definition);
        // When there is no code, inlining is reported as blocked.
        if (code == null) {
            return true;
        }
        AccessResult constraint = constraint(code, new Context2(ElementInfo.of(holder), definition));
        return !CheckerFactory.INSTANCE.allows(constraint, body.method.getOwner(), context);
    }

    /** Where the method's code may go: the constraints of what it names, combined. */
    public AccessResult constraint(FlowGraph code, Context2 method) {
        // Without a context no resolver is made, constraintOf answers null for every instruction,
        // and the result stays ALLOWED.
        MethodResolver resolver = context == null ? null : new MethodResolver(context, context.getTransformer());
        AccessResult constraint = AccessResult.ALLOWED;
        for (BasicBlock block : code.blocks) {
            for (AbstractInstruction instruction : block.instructions) {
                AccessResult own = constraintOf(instruction, resolver, method);
                if (own != null) {
                    // Instructions that answer null are skipped; every other constraint is folded
                    // in with combine, in block order.
                    constraint = AccessResult.combine(constraint, own, context);
                }
            }
        }
        return constraint;
    }

    /** The constraint of a call, field access or type the instruction names; null for another. */
    private AccessResult constraintOf(AbstractInstruction instruction, MethodResolver resolver, Context2 callee) {
        Object member = instruction instanceof Invoke ? ((Invoke) instruction).method
                : instruction instanceof DexOperation ? ((DexOperation) instruction).item : null;
        // Members are recorded before the resolver check, so a checker without a context still
        // collects them.
        if (recordTransitiveDeps && (member instanceof Key || member instanceof Descriptor2 || member instanceof Tag)) {
            dependencies.add(member);
        }
        if (resolver == null) {
            return null;
        }
        if (member instanceof Key) {
            Invoke call = (Invoke) instruction;
            // Static calls go to resolveStatic, kinds 0x70 and 0x76 go to resolveDirect, kinds
            // 0x72 and 0x78 go to resolveInterfaceMethod, and every other kind goes to
            // resolveVirtual.
            return call.isStatic() ? resolver.resolveStatic(call.method, callee)
                    : call.kind == 0x70 || call.kind == 0x76 ? resolver.resolveDirect(call.method, callee)
                    : call.kind == 0x72 || call.kind == 0x78 ? resolver.resolveInterfaceMethod(call.method, callee)
                    : resolver.resolveVirtual(call.method, callee);
        }
        if (member instanceof Descriptor2) {
            return resolver.resolveFunction((Descriptor2) member, callee);
        }
        // Any other member, including the null from an instruction that is neither an Invoke nor a
        // DexOperation, adds no constraint.
        return member instanceof Tag ? AccessResult.check(context, (Tag) member, callee) : null;
    }


    /** A call of the method may be shared when the program defines its class (BatchPlanner). */
    public boolean accepts(Key method, Object scope) {
        // scope is never read; the answer depends only on whether the context finds the method's
        // holder.
        return context != null && context.lookup(method.getHolder()) != null;
    }
}
