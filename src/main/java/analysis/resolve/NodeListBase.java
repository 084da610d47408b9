/*
 * Base class for failed lookups that carry the definitions behind the failure. It gives access to
 * that list and a readable string form.
 */
package analysis.resolve;

import java.util.List;
import java.util.function.Consumer;

/**
 * A failed lookup with the definitions that caused the failure (possibly none).
 */
public abstract class NodeListBase extends Resolution {
    public final List<Element> links;

    protected NodeListBase(List<Element> links) {
        // The given list is stored by reference, and getLinks returns that same list.
        this.links = links;
    }

    /** True when some definition caused the failure. */
    public final boolean isEnabled() {
        return !links.isEmpty();
    }

    public final void forEachLink(Consumer<Element> consumer) {
        links.forEach(consumer);
    }

    public final List<Element> getLinks() {
        return links;
    }

    @Override
    public String toString() {
        // Uses the simple name of the actual subclass followed by the list's own text, which is []
        // when there are no definitions.
        return getClass().getSimpleName() + links;
    }
}
