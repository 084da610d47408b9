package app.collect;

import java.util.LinkedHashSet;
import java.util.Set;

import analysis.resolve.AccessFlags;
import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor2;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Key;
import analysis.resolve.Link;
import analysis.resolve.Tag;

/**
 * Checks that a method may be inlined into a body: its code may name only members that the
 * body's class may use (CheckerFactory.INSTANCE judges). With recordTransitiveDeps it keeps the
 * members that the checked code names.
 */
public final class Checker {
    public final boolean recordTransitiveDeps;
    public final Set<Object> dependencies = new LinkedHashSet<>();
    public final ClassContext context;
    public final InlineContext inline;
    public final AbstractInstruction site;

    public Checker(boolean recordTransitiveDeps) {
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

    /** True when inlining the method into the body is blocked: it has no code or names a member the body may not use. */
    public boolean check(FlowGraph body, Frame holder, Key method, AccessFlags flags) {
        Element definition = holder.find(method);
        FlowGraph code = inline.bodyOf(ElementInfo.of(holder), definition);
        if (code == null) {
            return true;
        }
        Tag from = body.method.getOwner();
        for (BasicBlock block : code.blocks) {
            for (AbstractInstruction instruction : block.instructions) {
                Object member = instruction instanceof Invoke ? ((Invoke) instruction).method
                        : instruction instanceof DexOperation ? ((DexOperation) instruction).item : null;
                if (member instanceof Key || member instanceof Descriptor2) {
                    if (recordTransitiveDeps) {
                        dependencies.add(member);
                    }
                    if (!mayUse(from, member)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean mayUse(Tag from, Object member) {
        Tag owner = member instanceof Key ? ((Key) member).getHolder() : ((Descriptor2) member).getOwner();
        Frame frame = context.lookup(owner);
        if (frame == null) {
            return true;
        }
        AccessFlags flags;
        if (member instanceof Key) {
            Element found = frame.find((Key) member);
            flags = found == null ? null : found.getAccessFlags();
        } else {
            Link found = frame.findLink((Descriptor2) member);
            flags = found == null ? null : found.getAccessFlags();
        }
        return flags == null || CheckerFactory.INSTANCE.canAccess(context, from, owner, flags)
                && CheckerFactory.INSTANCE.canAccess(context, from, owner, frame.getAccessFlags());
    }
}
