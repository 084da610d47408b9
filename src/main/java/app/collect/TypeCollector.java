/*
 * Splits incoming fields in onResult. A field the filter accepts adds its type to a set, and any
 * other field is scheduled as a node. finish passes the collected type set to the loader in one
 * call.
 */
package app.collect;

import analysis.resolve.ClassContext;
import analysis.resolve.ElementInfo;

import java.util.Set;

public final class TypeCollector extends ArtifactResolver {
    public final Set<Object> types = Sets.newSet();

    public TypeCollector(ClassContext cls_ctx, ArtifactCache scope, DependencyGraph cache, ResultStore listener) {
        super(cls_ctx, scope, cache, listener);
    }

    @Override
    public final void onResult(ActionBuffer ta, ElementInfo field) {
        // Accepted fields only contribute their type; the rest are scheduled as nodes
        boolean bad = new FieldHolderFilter(loader).accepts(field);
        if (bad) {
            types.add(field.getType());
        } else {
            scheduleNode(ta, field);
        }
    }

    @Override
    public final void finish() {
        loader.addTypes(types);
    }
}
