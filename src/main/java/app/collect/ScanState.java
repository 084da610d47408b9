/*
 * Tracks whether scanning one method reaches the owner of a target key. Each visited Tag is
 * matched against that owner, and once the flag is true it stays true. scanMethod checks the
 * method's owner and tag bounds, then each element's key tags, kind and association targets, and
 * falls back to a Worker callback. Last come the method's tag links, and the scan returns early
 * once reached.
 */
package app.collect;

import java.util.function.Consumer;

import analysis.resolve.Association;
import analysis.resolve.ClassContext;
import analysis.resolve.ColumnRef;
import analysis.resolve.Descriptor;
import analysis.resolve.Element;
import analysis.resolve.Context2;
import analysis.resolve.ElementInfo;
import analysis.resolve.Key;
import analysis.resolve.Link;
import analysis.resolve.Tag;
import analysis.resolve.Target;

public final class ScanState {
    public final Key target;
    public final ClassContext context;
    public final ElementInfo method;
    public boolean reached = false;

    public ScanState(ClassContext context, Key target, ElementInfo method) {
        this.target = target;
        this.context = context;
        this.method = method;
    }

    /**
     * After the first match, every later call keeps reached true without matching again.
     */
    public final void scanType(Tag type) {
        if (!reached) {
            reached = type.target.matches(target.owner);
        } else {
            reached = true;
        }
    }

    public final void scanMethod(ElementInfo method) {
        if (method.owner != null) {
            scanType(method.owner);
        }
        Tag[] bounds = method.data.tags;
        for (Tag bound : bounds) {
            scanType(bound);
        }
        // The owner or a bound already matched, so the per-element work is skipped.
        if (reached) {
            return;
        }
        for (Element e : method.getElements()) {
            Context2 context = new Context2(method, e);
            Key key = context.getKey();
            for (Tag tag : key.getOwnerTags()) {
                scanType(tag);
            }
            scanType(key.getKind());
            for (Association association : context.getElement().getRegion().cases) {
                // Only associations whose owner kind equals the reflection's typeKind contribute
                // the targets of their first element's holder.
                if (association.owner.kind == this.context.getReflection().typeKind) {
                    Target[] targets = association.owner.elements[0].owner.getHolder().getTargets();
                    for (Target t : targets) {
                        scanType(t.getSlot().owner);
                    }
                }
            }
            // The Worker is consulted only while nothing has matched, and its attach result
            // replaces reached.
            if (!reached) {
                Worker callback = new Worker(this, this.context, context);
                context.attach(callback);
                reached = (Boolean) callback.attach();
            }
            if (reached) {
                return;
            }
        }
        // This step is reached only when no element produced a match.
        method.forEachTag((Consumer<Link>) this::scanVariable);
    }

    public final void scanVariable(Link varName) {
        Link boundVar = varName;
        scanType(boundVar.getTag());
        scanType(boundVar.getType());
    }

    public static Key getTarget(ScanState state) {
        return state.target;
    }

    public final boolean getReached() {
        return reached;
    }

    public final void scan() {
        scanMethod(method);
    }
}
