/*
 * Ignores settings and target and sizes the list by bounds.min alone; a negative minimum is
 * clamped to 0 because ArrayList rejects a negative capacity.
 */
package app.collect;

import java.util.ArrayList;
import java.util.Collection;

import analysis.resolve.ProgramOptions.Settings;

/** The program's factory of item collections (ClassContext.factory): an empty list with room for the least count. */
public final class ItemFactory implements Factory {
    @Override
    public Collection create(Settings settings, Target target, Bounds bounds) {
        return new ArrayList<>(Math.max(bounds.min, 0));
    }
}
