/*
 * Keeps the inputs that a subclass's collect reads, plus a result list that the lazily made
 * Builder fills. Classes are added, build sorts them by type into the result, and configure then
 * reverses and trims it, so configure must follow build.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import analysis.resolve.ElementInfo;

/**
 * Collects classes into a list through a builder: the classes are added, built into the result
 * in type order, then the result is ordered and cut to the scope's limit.
 */
public abstract class ListBase {
    public final Scope2 source;
    public final Collection elements;
    public final Flags flags;
    public final ArrayList result = new ArrayList();
    public Builder builder;

    public ListBase(Scope2 source, Collection elements, Flags flags) {
        this.source = source;
        this.elements = elements;
        this.flags = flags;
    }

    public abstract ArrayList collect();

    /** Makes the builder on first use; it writes into the result. */
    public final void ensureBuilt() {
        if (builder == null) {
            builder = new Builder(result);
        }
    }

    public static final class Builder {
        private final List<ElementInfo> added = new ArrayList<>();
        private final List result;

        Builder(List result) {
            this.result = result;
        }

        public void add(ElementInfo element) {
            added.add(element);
        }

        /** The result becomes the classes added, in type order. */
        public void build() {
            // List.sort is stable, so classes of equal type keep the order they were added in;
            // getType must give comparable values.
            added.sort(Comparator.comparing(ElementInfo::getType));
            // Clearing first rebuilds from every class added so far, so a second build does not
            // append the earlier classes twice.
            result.clear();
            result.addAll(added);
        }

        /** Reverses the result if asked and keeps at most limit classes; a negative limit keeps all. */
        public void configure(boolean descending, int limit) {
            // Reversing before trimming makes a descending list keep the highest types. For
            // example, a built [a, b, c] with descending and limit 2 gives [c, b]; limit 0 empties
            // it.
            if (descending) {
                java.util.Collections.reverse(result);
            }
            if (limit >= 0 && result.size() > limit) {
                result.subList(limit, result.size()).clear();
            }
        }
    }
}
