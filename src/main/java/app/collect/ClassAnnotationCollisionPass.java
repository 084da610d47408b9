/*
 * Splits a list of methods into groups so that no two annotated methods share one. Each annotated
 * method seeds its own PageList, and the remaining methods are handed to those lists through the
 * iterator from PageIterators.over. With at most one annotated method, the whole input is wrapped
 * by SingletonGroups instead.
 */
package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import analysis.resolve.ElementInfo;

public final class ClassAnnotationCollisionPass extends CollisionPass {
    @Override
    public final String getName() {
        return "NoClassAnnotationCollisions";
    }

    @Override
    public final Collection resolve(PageList elements) {
        LinkedList<PageList> splitMethodsByDataFlow = new LinkedList<>();
        for (ElementInfo method : (Iterable<ElementInfo>) elements) {
            if (method.isAnnotated()) {
                PageList p = new PageList();
                p.addPage(method);
                splitMethodsByDataFlow.add(p);
            }
        }
        Collection collection;
        // Zero or one annotated method leaves nothing to keep apart, so no split is made.
        if (splitMethodsByDataFlow.size() <= 1) {
            collection = SingletonGroups.of(elements);
        } else {
            // hand each non-annotated method to the groups in turn
            Iterator iterator = PageIterators.over(splitMethodsByDataFlow);
            for (ElementInfo method : (Iterable<ElementInfo>) elements) {
                if (!method.isAnnotated()) {
                    ((PageList) iterator.next()).addPage(method);
                }
            }
            collection = PageGroups.of(splitMethodsByDataFlow);
        }
        return collection;
    }
}
