/*
 * Builds a fixed-size list of translations from varargs; the list is backed by the given array.
 */
package app.collect;

import java.util.Arrays;
import java.util.List;

/** Lists of translations. */
public final class TranslationLists {
    private TranslationLists() {
    }

    public static List<Translation> of(Translation... parts) {
        return Arrays.asList(parts);
    }
}
