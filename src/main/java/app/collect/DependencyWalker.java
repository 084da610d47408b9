package app.collect;

import java.util.HashSet;

import analysis.resolve.ElementInfo;
import analysis.resolve.Tag;
import analysis.resolve.TypeVisitorBase;

/**
 * Processes elements in dependency order: an element's outer element and its dependencies are
 * handled before the element itself.
 */
public abstract class DependencyWalker {
    public final  TypeVisitorBase resolver;
    public final  HashSet HashSet;

    public DependencyWalker(final TypeVisitorBase resolver) {
        this.HashSet = new HashSet();
        this.resolver = resolver;
    }

    public final void visitAll(final ElementInfo[] nodes) {
        for (final ElementInfo node : nodes) {
            this.visit(node);
        }
    }

    // Visits the outer element and dependencies first, then processes the node once.
    public final void visit(final ElementInfo node) {
        // The set holds both visited elements and tags that could not be resolved, so each is
        // handled at most once.
        if (this.HashSet.contains(node)) {
            return;
        }
        // The node is recorded before its outer element and dependencies are visited, so a cycle
        // back to it ends there; it is still processed only after them.
        this.HashSet.add(node);
        final Tag outer = node.tag;
        if (outer != null && !this.HashSet.contains(outer)) {
            final ElementInfo outerNode = this.resolver.lookup(outer);
            if (outerNode != null) {
                this.visit(outerNode);
            }
            else {
                // An unresolvable tag is recorded so it is not looked up again.
                this.HashSet.add(outer);
            }
        }
        for (final Tag dep : node.data.dependencies) {
            if (dep != null && !this.HashSet.contains(dep)) {
                final ElementInfo depNode = this.resolver.lookup(dep);
                if (depNode != null) {
                    this.visit(depNode);
                }
                else {
                    this.HashSet.add(dep);
                }
            }
        }
        this.process(node);
    }

    public abstract void process(final ElementInfo p0);
}
