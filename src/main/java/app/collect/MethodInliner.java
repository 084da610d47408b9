package app.collect;

import analysis.resolve.Binding;
import analysis.resolve.ClassContext;
import analysis.resolve.Descriptor2;

import java.util.function.Consumer;

public class MethodInliner {
    public final ClassContext owner;

    public MethodInliner(ClassContext owner) {
        this.owner = owner;
    }

    public final void inlineInto(Usage usage, Binding target, CallSites.Handler handler) {
        // A usage that is already done is left untouched.
        if (usage.isDone()) return;
        // The rewrite runs only when every invoke reachable from the call site's slot resolves to
        // target.
        if (matchesCallSite(usage.getCallSite().getSlot(), target)) {
            handler.handle(usage, (Consumer<Node>) Node::rewrite);
        }
    }

    // Walks the blocks reachable from the start slot; true only if at least one invoke
    // was reached and every invoke reached refers to the target binding.
    public final boolean matchesCallSite(Slot start, Binding target) {
        OrderedSet queue = OrderedSet.fromCollection(start.getBlocks());
        // A start slot that is an entry or an exit never matches.
        if (!start.isEntry() && !start.isExit()) {
            queue.fillFrom(start.getBlocks());
        } else return false;
        boolean foundTarget = false;
        while (queue.hasElements()) {
            AbstractInstruction node = (AbstractInstruction) queue.takeFirst();
            // Entry, line and frame nodes are passed through, and the walk continues into their
            // slot unless that slot is an entry or an exit.
            if (node.isEntry() || node.isLine() || node.isFrame()) {
                Slot s = node.getSlot();
                if (s.isEntry() || s.isExit()) return false;
                queue.fillFrom(s.getBlocks());
            } else if (node.isInvoke()) {
                MethodCall call = node.asInvoke();
                Descriptor2 owner = call.getOwner();
                Descriptor2 expected = target.getDescriptor();
                // Holder and name are compared by identity, so they must be the same instances,
                // not merely equal values.
                if (expected.holder == owner.holder && expected.name == owner.name &&
                    call.getAccessBits() == target.getAccessFlags().getFlags()) {
                    // The owner is re-resolved through the type table. A missing binding, or one
                    // with a different name or index, rejects the match.
                    Binding binding = ((Types.Table) this.owner.getTypes()).lookup(owner).getBinding();
                    if (binding != null && binding.getName() == target.getName() &&
                        binding.getIndex() == target.getIndex()) {
                        foundTarget = true;
                        continue;
                    }
                }
                return false;
            } else return false;
        }
        return foundTarget;
    }
}
