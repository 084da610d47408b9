/*
 * Holds a list of conditions that cannot be changed, and extends it only by copying.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Several conditions together. */
public final class CompositeTranslation extends Translation {
    public final List<Translation> parts;

    public CompositeTranslation(List<Translation> parts) {
        // The list is copied before it is wrapped, so later changes to the caller's list don't
        // show here and the parts can't be changed through this object.
        this.parts = Collections.unmodifiableList(new ArrayList<>(parts));
    }

    /** These conditions and the other. */
    public CompositeTranslation with(Translation other) {
        // This object is left unchanged; the result holds the old parts followed by the other.
        List<Translation> all = new ArrayList<>(parts);
        all.add(other);
        return new CompositeTranslation(all);
    }
}
