/*
 * Keeps a declaration's version requirements as ExceptionType objects and, on emit, replays each
 * one unchanged onto a writer.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** The version requirements of a declaration, written back as they were read: they name no class. */
public final class Requirements {
    public final List<ExceptionType> requirements;

    public Requirements(List<ExceptionType> requirements) {
        this.requirements = requirements;
    }

    public static Requirements create(List<?> requirements) {
        // Casts each element while copying, so an element that is not an ExceptionType makes
        // create throw ClassCastException.
        List<ExceptionType> copy = new ArrayList<>(requirements.size());
        for (Object requirement : requirements) {
            copy.add((ExceptionType) requirement);
        }
        return new Requirements(copy);
    }

    /** Writes each requirement into a visitor from the supplier; returns false: nothing changes. */
    public boolean emit(Supplier<ExceptionEntry> visitors) {
        for (ExceptionType requirement : requirements) {
            // A fresh visitor for each requirement, so each one is written separately.
            requirement.attach(visitors.get());
        }
        return false;
    }
}
