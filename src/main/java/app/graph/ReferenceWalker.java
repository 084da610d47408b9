/*
 * Walks tags reachable from a root element depth-first and, for each exception collected from
 * inlinable frames, asks every handler whether to emit it. Accepted pairs are resolved against the
 * root, and targets that resolve to an inlinable element are queued on the builder's pending list
 * as Deferred work that later calls emitCall to record the call with the template, cache and
 * scope. visited stops a collected node from being handled twice and finished stops a tag from
 * being walked twice, so one walker holds state for one pass started by visitRoot.
 */
package app.graph;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import analysis.resolve.Collected;
import analysis.resolve.Element;
import analysis.resolve.ElementInfo;
import analysis.resolve.Frame;
import analysis.resolve.Resolution;
import analysis.resolve.Tag;
import analysis.resolve.Unique;

import app.collect.KeyFactory;
import app.collect.KeyWrapper;
import app.collect.Sets;
import app.collect.Tracing;

public final class ReferenceWalker {

    // Assertions in this class are permanently disabled.
    private static final boolean ASSERTIONS_DISABLED = true;

    public final Builder context;
    /**
     * Holds KeyWrapper keys of collected nodes already offered to the handlers.
     */
    public final HashSet visited;
    public final Collection handlers;
    public final Directive template;
    public final Map cache;
    /**
     * Tags already walked; adding to it before recursing guards against repeated work and cycles.
     */
    public final Set finished;
    public final Scope scope;
    public final ElementInfo root;

    // Overload taking an extra argument that is ignored.
    public ReferenceWalker(Builder context, ElementInfo root, List children, Directive template, Map cache, Scope scope, int unused) {
        this(context, root, children, template, cache, scope);
    }

    public ReferenceWalker(Builder context, ElementInfo root, List children, Directive template, Map cache, Scope scope) {
        this.context = context;
        this.visited = Sets.newHashSet();
        this.finished = Sets.newSet();
        if (!ASSERTIONS_DISABLED && !template.isComplete()) {
            throw new AssertionError();
        }
        if (!ASSERTIONS_DISABLED && template.header().options().deferred) {
            throw new AssertionError();
        }
        this.handlers = children;
        this.template = template;
        this.cache = cache;
        this.scope = scope;
        this.root = root;
    }

    private void visitException(Collected collected) {
        KeyWrapper key = KeyFactory.create().keyOf(collected.node());
        // A node whose key was seen before is skipped, so handlers meet each node once per walker.
        if (!visited.add(key)) {
            return;
        }
        for (Handler child : (Collection<Handler>) handlers) {
            // Handlers whose emit returns false are skipped; each one returning true gets its own
            // applyHandler call, so one node can be queued several times.
            if (!child.emit(collected, Builder.contextOf(context), this::onEvent, Builder.eventsOf(context))) {
                continue;
            }
            applyHandler(collected, child);
        }
    }

    public final void applyHandler(Collected collected, Handler handler) {
        Resolution.Finder lookup = Builder.contextOf(context).view()
                .lookup(root, collected.node()).build();
        // Gives up when the lookup fails or resolves to the root itself, or to an element that is
        // skipped or not inlinable.
        if (lookup == null || !lookup.isFound()
                || lookup.element() == root || lookup.element().isSkipped()
                || !lookup.element().isInlinable()) {
            return;
        }
        Unique global1 = new Unique(lookup.element().info(), lookup.getHint());
        Unique global = global1;
        // For an element that is constant with respect to root, the target becomes a copy bound to
        // root; otherwise the found element is used.
        if (!Builder.isConstant(context, root, global.element())) {
            global1 = global;
        } else {
            Element copy = global.element().copyWith(root, Builder.contextOf(context));
            global1 = new Unique(root, copy);
        }
        // global1 is reassigned above, so the lambda captures this effectively final copy instead.
        Unique global2 = global1;
        // Deferred gets both the possibly copied target and the original, and its callback runs
        // emitCall later with whatever builder it is handed.
        Builder.pending(context).add(new Deferred(global1, 
            global, b -> emitCall(global2, handler, b)
        ));
    }

    public final void emitCall(Unique use, Handler handler, Builder builder) {
        if (Tracing.enabled) {
            Tracing.mark(ReferenceWalker.class);
        }
        // The element's body is built through the shared cache before the call is recorded.
        ElementInfo cached = Builder.newBody(use.element(), cache);
        Builder.record(builder, use, template, handler, cached, scope);
    }

    public final void visit(Tag tag) {
        Frame frame = Builder.contextOf(context).frame(tag);
        // Adding to finished before recursing keeps cycles among tags from recursing forever.
        if (frame == null || frame.isSkipped() || !finished.add(tag)) {
            return;
        }
        Tag[] tags = frame.data.children;
        // Children are walked before this frame's exceptions, so deeper frames are handled first.
        for (Tag child : tags) {
            visit(child);
        }
        // A non-inlinable frame hands off to its fallback tag and adds no exceptions of its own.
        if (!frame.isInlinable()) {
            visit(frame.fallback);
            return;
        }
        // The root frame is walked for its children, but its own exceptions are not collected.
        if (root == frame) {
            return;
        }
        frame.eachException(this::visitException, Element::isLeaf);
    }

    public final void visitRoot() {
        visit(root.type);
    }

    // Events are ignored.
    public final void onEvent(Event event) {
    }
}
