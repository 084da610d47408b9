/*
 * Loads the service-declared metadata extensions on first use and returns the same list after
 * that.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * The metadata extensions that the class path declares (META-INF/services/app.collect.MetadataExtension),
 * loaded once.
 */
public final class Extensions {
    /**
     * null until the first load; the synchronized load keeps two threads from both filling it.
     */
    private static List<MetadataExtension> loaded;

    private Extensions() {}

    public static synchronized Iterable<MetadataExtension> load() {
        if (loaded == null) {
            List<MetadataExtension> extensions = new ArrayList<>();
            // Uses the class loader of this class, not the thread's context loader.
            for (MetadataExtension extension : ServiceLoader.load(MetadataExtension.class, Extensions.class.getClassLoader())) {
                extensions.add(extension);
            }
            loaded = extensions;
        }
        // Every caller gets this same list.
        return loaded;
    }
}
