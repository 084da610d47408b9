/*
 * An interface that pairs an info lookup for each class with iteration over the classes and a mode
 * that says whether walks follow flow or structure.
 */
package app.graph;

import java.util.function.Consumer;

import analysis.resolve.ElementInfo;

/** A view of the program's graph: its classes, what it knows of each, and how it is walked. */
public interface GraphView {
    NodeInfo infoOf(ElementInfo info);

    Mode options();

    void forEach(Consumer<ElementInfo> consumer);

    /** Whether the view is walked by flow (references) or by structure. */
    interface Mode {
        boolean isFlow();

        boolean isStructured();
    }
}
