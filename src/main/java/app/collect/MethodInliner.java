package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.Element;
import analysis.resolve.Key;

import java.util.function.Consumer;

public class MethodInliner {
    public final ClassContext owner;

    public MethodInliner(ClassContext owner) {
        this.owner = owner;
    }

    public final void inlineInto(Usage usage, Element target, CallSites.Handler handler) {
        // A usage that is already done is left untouched.
        if (usage.isDone()) return;
        // The rewrite runs only when every invoke reachable from the call site's slot resolves to
        // target.
        if (matchesCallSite(usage.getCallSite().getOwner(), target)) {
            handler.handle(usage, (Consumer<Usage>) Usage::markDone);
        }
    }

    // Walks the blocks reachable from the start block; true only if at least one invoke
    // was reached and every invoke reached refers to the target binding.
    public final boolean matchesCallSite(BasicBlock start, Element target) {
        OrderedSet queue = OrderedSet.fromCollection(start.instructions());
        // A start block that is the entry or an exit never matches.
        if (!start.getPredecessors().isEmpty() && !start.getSuccessors().isEmpty()) {
            queue.fillFrom(start.instructions());
        } else return false;
        boolean foundTarget = false;
        while (queue.hasElements()) {
            AbstractInstruction node = (AbstractInstruction) queue.takeFirst();
            // Gotos and position markers are passed through, and the walk continues into their
            // block unless that block is the entry or an exit.
            if (node.isValid() || node.isLine()) {
                BasicBlock s = node.isValid() ? node.getTarget() : node.getOwner();
                if (s.getPredecessors().isEmpty() || s.getSuccessors().isEmpty()) return false;
                queue.fillFrom(s.instructions());
            } else if (node.asInvoke() != null) {
                Invoke call = node.asInvoke();
                Key owner = call.getCallee();
                Key expected = target.getKey();
                // Holder and name are compared by identity, so they must be the same instances,
                // not merely equal values.
                if (expected.owner == owner.owner && expected.name == owner.name &&
                    call.isStatic() == target.isStatic()) {
                    // The owner is re-resolved through the type table. A missing binding, or one
                    // with a different name or index, rejects the match.
                    Element binding = this.owner.getMapper().resolve(owner).getTarget();
                    if (binding != null && binding.getName() == target.getName() &&
                        binding.getKey() == target.getKey()) {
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
