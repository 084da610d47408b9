/*
 * Holds the annotations of a definition; defaults and create both return one shared empty instance
 * whose list comes from Collections.emptyList, which cannot be added to.
 */
package analysis.resolve;

import java.util.Collections;
import java.util.List;

/** The annotations of a definition, by their types. */
public final class Config {
    private static final Config NONE = new Config(Collections.emptyList());

    public final List<Tag> annotations;

    public Config(List<Tag> annotations) {
        this.annotations = annotations;
    }

    /** No annotations. */
    public static Config defaults() {
        return NONE;
    }

    /** No annotations, for a definition that is made. */
    public static Config create() {
        return NONE;
    }
}
